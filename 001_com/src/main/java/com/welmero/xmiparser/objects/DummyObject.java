/*
 * Empty marker pushed on the tag stack for ignored XMI branches.
 */
package com.welmero.xmiparser.objects;

public class DummyObject {
}
