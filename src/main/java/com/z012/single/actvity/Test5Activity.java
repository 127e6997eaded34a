package com.z012.single.actvity;

/**
 * Page activity 5 of the root applet.
 */
public class Test5Activity extends PageActivity {
}
