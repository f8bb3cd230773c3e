package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
   Element is the abstract base of all UML modeling elements.
   @see ElementImpl
**/
public interface Element extends NeptuneUMLInterface {

}
