package com.welmero.checker;

import com.welmero.umlapi.foundation.core.ModelElement;

/**
 * kind must be one of the KIND_* values, 0 to 4. It indexes KIND_NAMES, so a new kind needs its
 * name at the same position in that array.
 */
public class CheckerResult {

    /** Result kind: Tokenizing error has been found.
      */
    public final static int KIND_TOKENIZING = 0;

    /** Result kind: Syntax error has been found.
      */
    public final static int KIND_SYNTAX = 1;

    /** Result kind: Semantical error has been found.
      */
    public final static int KIND_SEMANTICAL = 2;

    /** Result kind: Evaluation error has been found.
      */
    public final static int KIND_EVALUATION = 3;

    /** Result kind: A rule has failed during evaluation.
      */
    public final static int KIND_RULE_FAILED = 4;

    /** Names of all result kinds.
      */
    static final String [] KIND_NAMES =
      { "tokenizing", "syntax", "semantical",
        "evaluation", "rule failed" };

    private int kind;
    private Identifier origin;
    private Object subject;
    private String detail;
    private int position;
    private String hint;

    /**
     * position -1 means no source position. detail and hint stay null.
     */
    CheckerResult (int p_kind,
                   Identifier p_origin,
                   Object p_subject) {
      kind = p_kind; origin = p_origin; subject = p_subject;
      detail = null; position = -1; hint = null;
    }

    /**
     * This is a text-based result with no subject, so getElement returns null for it.
     */
    CheckerResult (int p_kind,
                   Identifier p_origin,
                   String p_detail, int p_position, String p_hint) {
      kind = p_kind; origin = p_origin; detail = p_detail;
      subject = null;
      position = p_position; hint = p_hint;
    }

    CheckerResult (int p_kind,
                   Identifier p_origin,
                   Object p_subject, String p_detail) {
      kind = p_kind; origin = p_origin;
      subject = p_subject; detail = p_detail; position = -1; hint = null;
    }

    public int getKind () { return kind; }
    /**
     * Throws ArrayIndexOutOfBoundsException for a kind outside 0 to 4.
     */
    public String getKindName () { return KIND_NAMES [kind]; }
    public Identifier getOrigin () { return origin; }
    public ModelElement getElement () {
      // Returns null when the subject is absent or is not a model element, such as an OCL value.
      return subject instanceof ModelElement ? (ModelElement)subject : null;
    }
    public Object getSubject () { return subject; }
    public String getDetail () { return detail; }
    public int getPosition () { return position; }
    public String getHint () { return hint; }
}
