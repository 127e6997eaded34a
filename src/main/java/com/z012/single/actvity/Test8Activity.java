package com.z012.single.actvity;

/**
 * Page activity 8 of the root applet.
 */
public class Test8Activity extends PageActivity {
}
