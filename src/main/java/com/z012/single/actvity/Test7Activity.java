package com.z012.single.actvity;

/**
 * Page activity 7 of the root applet.
 */
public class Test7Activity extends PageActivity {
}
