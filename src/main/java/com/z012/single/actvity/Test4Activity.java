package com.z012.single.actvity;

/**
 * Page activity 4 of the root applet.
 */
public class Test4Activity extends PageActivity {
}
