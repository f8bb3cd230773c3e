package com.welmero.umlapi;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The NeptuneUMLClass is the common "user" object for all classes in the
 * neptune UML-api model.
 *
 */
public class NeptuneUMLClass implements NeptuneUMLInterface {

  /**
   * Transient: listeners are not serialised. Only the constructors assign this field.
   */
  private transient PropertyChangeSupport changeSupport;

  // Contructor(s):

  protected NeptuneUMLClass() {
    this.changeSupport = new PropertyChangeSupport( this );
  }

  /**
   * Passing a shared PropertyChangeSupport lets several objects fire through one source. Null
   * falls back to a support owned by this object.
   */
  protected NeptuneUMLClass( PropertyChangeSupport propSupport ) {
    if ( propSupport != null ) this.changeSupport = propSupport;
    else this.changeSupport = new PropertyChangeSupport( this );
  }

  // Public and protected methods:

  protected PropertyChangeSupport getChangeSupport() {
    return this.changeSupport;
  }

  protected PropertyChangeSupport getPropertyChangeSupport() {
    return this.changeSupport;
  }

  // PropertyChange-Memberfunctions: (implements NeptuneUMLInterface)

  public void addPropertyChangeListener( PropertyChangeListener listener ) {
      this.changeSupport.addPropertyChangeListener( listener );
  }

  public void removePropertyChangeListener( PropertyChangeListener listener ) {
      this.changeSupport.removePropertyChangeListener( listener );
  }

}
