package com.welmero.umlapi;

import java.beans.PropertyChangeListener;

/**
 * The NeptuneUMLInterface provides the method declarations, that make
 * the classes usable as JavaBeans. Most changes to properties will fire an event
 * on occurence, thus keeping other object of interest updated.
 *
 */
public interface NeptuneUMLInterface {

  /**
   * Listeners receive the PropertyChangeEvents the implementing object fires when its properties
   * change.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);
  public void removePropertyChangeListener(PropertyChangeListener listener);

}
