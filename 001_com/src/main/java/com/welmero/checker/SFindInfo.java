/*
 * Holds the fields of one lookup as plain package-visible values, with no methods or constructor
 * of its own, so callers set and read each field directly.
 */
package com.welmero.checker;

import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.Classifier;

import java.util.Enumeration;

class SFindInfo
   {
   ClassInfo      from;
   ClassInfo      to;
   AssociationEnd associationEnd;
   Classifier     classifier;
   Enumeration    remaining;
   Attribute      attribute;
   OclType        type;
   int            depth;
   boolean        includeSubtypes;
   boolean        caseSensitive;
   boolean        recursive;
   String         contextName;
   String         attributeName;
   }
