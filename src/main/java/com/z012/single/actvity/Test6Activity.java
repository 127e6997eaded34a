package com.z012.single.actvity;

/**
 * Page activity 6 of the root applet.
 */
public class Test6Activity extends PageActivity {
}
