/*
 * Declares a subclass of FormatTransformerBase that adds nothing to it.
 */
package com.welmero.generator.formatTransformer;

public class DefaultFormatTransformer  extends FormatTransformerBase

{

}
