package com.welmero.checker;

  /** Internal helper class. Stores a type together with a position and
    * optional additional information.
    */
  class TypeSlot {
    // Result type.
    OclType type = null;

    // Position
    int position = -1;

    // Optional additional information.
    ClassInfo detail = null;

    // Optional additional information.
    OclLetItem extra = null;

    // -------------------- CONSTRUCTORS -------------------------------------

    TypeSlot (OclType p_type,
    int p_position) {
      // detail and extra stay null with this constructor, so users of a slot must accept both as
      // absent.
      type = p_type;
      position = p_position;
    }

    /**
     * Any of detail and extra may be null here.
     */
    TypeSlot (OclType p_type, int p_position, ClassInfo p_detail, OclLetItem p_extra) {
      type = p_type; position = p_position; detail = p_detail; extra = p_extra;
    }
  }
