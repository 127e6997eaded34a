package com.z012.single.actvity;

/**
 * Page activity 2 of the root applet.
 */
public class Test2Activity extends PageActivity {
}
