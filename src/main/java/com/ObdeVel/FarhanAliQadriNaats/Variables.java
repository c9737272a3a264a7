/*
 * Holds dev, appended to MainActivity's developer page link, and mail.
 */
package com.ObdeVel.FarhanAliQadriNaats;

public class Variables {
static String dev="ExampleDeveloper";
static String mail="developer@example.com";
}
