/* Stand-in for the FlycoTabLayout library (com.flyco.tablayout): tab data type. The app only builds lists of it, so it declares nothing. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
}
