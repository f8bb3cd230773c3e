package com.welmero.checker;

import com.welmero.checker.nodes.CheckerLeafNode1015;
import com.welmero.checker.nodes.CheckerLeafNode1139;
import com.welmero.checker.nodes.CheckerLeafNode1264;
import com.welmero.checker.nodes.CheckerLeafNode13;
import com.welmero.checker.nodes.CheckerLeafNode1330;
import com.welmero.checker.nodes.CheckerLeafNode1364;
import com.welmero.checker.nodes.CheckerLeafNode1383;
import com.welmero.checker.nodes.CheckerLeafNode1388;
import com.welmero.checker.nodes.CheckerLeafNode1443;
import com.welmero.checker.nodes.CheckerLeafNode1460;
import com.welmero.checker.nodes.CheckerLeafNode1493;
import com.welmero.checker.nodes.CheckerLeafNode1552;
import com.welmero.checker.nodes.CheckerLeafNode1624;
import com.welmero.checker.nodes.CheckerLeafNode167;
import com.welmero.checker.nodes.CheckerLeafNode1682;
import com.welmero.checker.nodes.CheckerLeafNode1709;
import com.welmero.checker.nodes.CheckerLeafNode1725;
import com.welmero.checker.nodes.CheckerLeafNode1733;
import com.welmero.checker.nodes.CheckerLeafNode1735;
import com.welmero.checker.nodes.CheckerLeafNode1877;
import com.welmero.checker.nodes.CheckerLeafNode1879;
import com.welmero.checker.nodes.CheckerLeafNode1909;
import com.welmero.checker.nodes.CheckerLeafNode1910;
import com.welmero.checker.nodes.CheckerLeafNode1911;
import com.welmero.checker.nodes.CheckerLeafNode1912;
import com.welmero.checker.nodes.CheckerLeafNode1913;
import com.welmero.checker.nodes.CheckerLeafNode1914;
import com.welmero.checker.nodes.CheckerLeafNode1915;
import com.welmero.checker.nodes.CheckerLeafNode1916;
import com.welmero.checker.nodes.CheckerLeafNode1917;
import com.welmero.checker.nodes.CheckerLeafNode1918;
import com.welmero.checker.nodes.CheckerLeafNode1919;
import com.welmero.checker.nodes.CheckerLeafNode1920;
import com.welmero.checker.nodes.CheckerLeafNode1921;
import com.welmero.checker.nodes.CheckerLeafNode1922;
import com.welmero.checker.nodes.CheckerLeafNode1923;
import com.welmero.checker.nodes.CheckerLeafNode1924;
import com.welmero.checker.nodes.CheckerLeafNode1925;
import com.welmero.checker.nodes.CheckerLeafNode2;
import com.welmero.checker.nodes.CheckerLeafNode2308;
import com.welmero.checker.nodes.CheckerLeafNode239;
import com.welmero.checker.nodes.CheckerLeafNode297;
import com.welmero.checker.nodes.CheckerLeafNode340;
import com.welmero.checker.nodes.CheckerLeafNode349;
import com.welmero.checker.nodes.CheckerLeafNode360;
import com.welmero.checker.nodes.CheckerLeafNode363;
import com.welmero.checker.nodes.CheckerLeafNode44;
import com.welmero.checker.nodes.CheckerLeafNode523;
import com.welmero.checker.nodes.CheckerLeafNode575;
import com.welmero.checker.nodes.CheckerLeafNode588;
import com.welmero.checker.nodes.CheckerLeafNode66;
import com.welmero.checker.nodes.CheckerLeafNode74;
import com.welmero.checker.nodes.CheckerLeafNode892;
import com.welmero.checker.nodes.CheckerLeafNode943;
import com.welmero.checker.nodes.CheckerLeafNode998;

/**
 * Base visitor in which every visit returns true and every leave does nothing. A subclass
 * overrides only the node types it handles and inherits these defaults for the rest.
 */
public class NodeVisitor
{
  /**
   * Java picks among these overloads by the compile-time type of the argument, not the runtime
   * type. A node must therefore be passed typed as its own class to reach its own pair.
   */
  public boolean visit(CheckerLeafNode2308 node) throws LocatedCheckException
  {
    return true;
  }

  /**
   * Each leave is the counterpart of the visit of the same node type. Subclasses that keep state
   * in visit, such as a scope or a stack, undo it here.
   */
  public void leave(CheckerLeafNode2308 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode239 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode239 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1877 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1877 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode523 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode523 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1460 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1460 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1909 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1909 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1910 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1910 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1911 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1911 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1912 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1912 node) throws LocatedCheckException
  {
  }


  /**
   * OclEngine.resolveExpression casts the expression of this node type to OclConstant and sets its
   * value.
   */
  public boolean visit(CheckerLeafNode1682 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1682 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode943 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode943 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode360 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode360 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1709 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1709 node) throws LocatedCheckException
  {
  }


  /**
   * Adding a node type means adding a matching visit and leave pair here, so that existing
   * subclasses still compile and get the defaults.
   */
  public boolean visit(CheckerLeafNode13 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode13 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1735 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1735 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1913 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1913 node) throws LocatedCheckException
  {
  }


  /**
   * OclEngine.resolveExpression stops its search at the first node of this type and returns its
   * expression.
   */
  public boolean visit(CheckerLeafNode1139 node) throws LocatedCheckException
  {
    // Every default declares LocatedCheckException but never throws it. Overrides may throw it to
    // report a problem tied to a source location.
    return true;
  }

  public void leave(CheckerLeafNode1139 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1552 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1552 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode44 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode44 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1914 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1914 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode74 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode74 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode998 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode998 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1364 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1364 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode575 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode575 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1493 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1493 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1725 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1725 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1879 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1879 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1388 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1388 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1915 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1915 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1916 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1916 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1015 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1015 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1917 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1917 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1330 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1330 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode2 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode2 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode340 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode340 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1918 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1918 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1919 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1919 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1624 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1624 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode892 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode892 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1733 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1733 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode297 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode297 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode363 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode363 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1920 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1920 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1443 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1443 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode349 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode349 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode167 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode167 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1921 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1921 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1922 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1922 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1923 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1923 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1264 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1264 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1924 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1924 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1383 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1383 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode66 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode66 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode1925 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode1925 node) throws LocatedCheckException
  {
  }


  public boolean visit(CheckerLeafNode588 node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CheckerLeafNode588 node) throws LocatedCheckException
  {
  }

}
