package z012lib.z012Core.z012Model.z012ModelDefine;

import z012lib.z012Core.z012Model.z012ModelBase;

/**
 * Stand-in for the script runtime host's base of models defined by the app.
 */
public abstract class z012DefineBaseModel extends z012ModelBase {
}
