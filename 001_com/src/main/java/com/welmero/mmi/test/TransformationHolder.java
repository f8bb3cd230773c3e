package com.welmero.mmi.test;

import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.util.Vector;

/**
 * Holds a placeholder transformation for a new element editor: no name, no model argument and one
 * external documentation argument.
 */
public class TransformationHolder {

    private Transformable transformation;

    public TransformationHolder() {
        Vector documentation = new Vector();
        documentation.add(new ExpectedArgument("Documentation", "Doc", ExpectedArgument.EXTERNAL_DOC_LABEL));
        transformation = Transformation.create("", "", "", new Vector(), documentation);
    }

    public Transformable getTransformation() {
        return transformation;
    }
}
