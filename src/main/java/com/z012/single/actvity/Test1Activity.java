package com.z012.single.actvity;

/**
 * Page activity 1 of the root applet.
 */
public class Test1Activity extends PageActivity {
}
