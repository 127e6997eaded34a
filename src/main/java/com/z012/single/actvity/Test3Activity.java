package com.z012.single.actvity;

/**
 * Page activity 3 of the root applet.
 */
public class Test3Activity extends PageActivity {
}
