/*
 * Holds a stimulus's sender, receiver, dispatched action, communication link, argument instances,
 * interaction instance sets and played-role messages, and fires a property change named after the
 * Impl method when one changes. For the action, link, arguments, sets and roles, the public
 * methods find the peer's implementor through Implementation.getImplementorFor. They update this
 * side through the matching Impl method, then call the peer's Impl method so both ends stay
 * linked. The Impl methods change only this object. Getters and list methods unwrap each stored
 * Implementation through self(), and the implementor classes are loaded by name once and cached in
 * static fields.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Message;
import com.welmero.umlapi.behavioralElements.collaborations.MessageImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class StimulusImpl extends ModelElementImpl implements  Stimulus {
  /**
   * Passes null for both impl and the PropertyChangeSupport, leaving their handling to
   * ModelElementImpl.
   */
  public StimulusImpl() {
    this(null, null);
  }

  /**
   * Both arguments go unchanged to ModelElementImpl, and every later write fires through its
   * propertyChangeSupport().
   */
  public StimulusImpl(java.lang.Object impl, PropertyChangeSupport pcs) {
    super(impl, pcs);
  }

  // The sender of a stimulus.
  private com.welmero.umlapi.behavioralElements.commonBehavior.Instance sender;

  /**
   * Only stores the value: unlike the dispatch action and link setters, it records no
   * back-reference on the sender.
   */
  public void setSender(com.welmero.umlapi.behavioralElements.commonBehavior.Instance sender) {
    setSenderImpl(sender);
  }

  /**
   * The event carries the raw old and new field values, so listeners see what was stored rather
   * than its self().
   */
  public void setSenderImpl(com.welmero.umlapi.behavioralElements.commonBehavior.Instance impl) {
    com.welmero.umlapi.behavioralElements.commonBehavior.Instance old = sender;
    sender = impl;
    propertyChangeSupport().firePropertyChange("setSenderImpl", old, sender);
  }

  /**
   * An Implementation-valued sender is replaced by its self(), cast to Instance; any other value,
   * including null, is returned unchanged.
   */
  public com.welmero.umlapi.behavioralElements.commonBehavior.Instance getSender() {
    return (sender instanceof Implementation)
        ? (Instance) ((Implementation)sender).self()
        : sender;
  }

  // The receiver of a stimulus.
  private com.welmero.umlapi.behavioralElements.commonBehavior.Instance receiver;

  /**
   * Same pattern as setSender: the receiver is stored without any back-reference being added to
   * it.
   */
  public void setReceiver(com.welmero.umlapi.behavioralElements.commonBehavior.Instance receiver) {
    setReceiverImpl(receiver);
  }

  public void setReceiverImpl(com.welmero.umlapi.behavioralElements.commonBehavior.Instance impl) {
    com.welmero.umlapi.behavioralElements.commonBehavior.Instance old = receiver;
    receiver = impl;
    propertyChangeSupport().firePropertyChange("setReceiverImpl", old, receiver);
  }

  public com.welmero.umlapi.behavioralElements.commonBehavior.Instance getReceiver() {
    return (receiver instanceof Implementation)
        ? (Instance) ((Implementation)receiver).self()
        : receiver;
  }

  // The dispatched Action of a Stimulus.
  private com.welmero.umlapi.behavioralElements.commonBehavior.Action dispatchAction;

  /**
   * Keeps both ends in step. For a move from action A to action B, A's ActionImpl drops this
   * stimulus, the field becomes B with a change event, and then B's ActionImpl adds this stimulus.
   * A lookup is skipped when its value is not an Implementation (for example null), so setting
   * null only detaches from the old action.
   */
  public void setDispatchAction(com.welmero.umlapi.behavioralElements.commonBehavior.Action action) {
    ActionImpl oldI = null;
    ActionImpl newI = null;
    if (dispatchAction instanceof Implementation) {
    // actionImplClass is loaded by name on the first call that needs it and reused afterwards.
    oldI = (ActionImpl)
        ((Implementation)dispatchAction).getImplementorFor(
            actionImplClass ==null
            ? (actionImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl"))
            : actionImplClass);
    }
    if (action instanceof Implementation) {
    newI = (ActionImpl)
        ((Implementation)action).
        getImplementorFor(
            actionImplClass ==null
            ? (actionImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl"))
            : actionImplClass);
    }

    // The old action is detached before the field changes, and the new one is attached only
    // afterwards.
    if (oldI!=null)
      oldI.removeStimulusImpl(this);
    setDispatchActionImpl(action);
    if (newI!=null)
      newI.addStimulusImpl(this);
  }

  /**
   * Changes only this side and fires the event; calling it directly leaves the action's own
   * stimulus list untouched.
   */
  public void setDispatchActionImpl(com.welmero.umlapi.behavioralElements.commonBehavior.Action impl) {
    com.welmero.umlapi.behavioralElements.commonBehavior.Action old = dispatchAction;
    dispatchAction = impl;
    propertyChangeSupport().firePropertyChange("setDispatchActionImpl", old, dispatchAction);
  }

  public com.welmero.umlapi.behavioralElements.commonBehavior.Action getDispatchAction() {
    return (dispatchAction instanceof Implementation)
        ? (Action) ((Implementation)dispatchAction).self()
        : dispatchAction;
  }

  // The argument values.
  private Vector arguments = new Vector();

  /**
   * When arg resolves to an InstanceImpl, that implementor itself is stored (not arg) and is told
   * about this stimulus; otherwise arg is stored as given. Adding the same value twice keeps one
   * copy and fires one event, although argI.addStimulusImpl runs both times.
   */
  public void addArgument(com.welmero.umlapi.behavioralElements.commonBehavior.Instance arg) {
    InstanceImpl argI = null;
    if (arg instanceof Implementation)
      argI = (InstanceImpl)((Implementation)arg).getImplementorFor(
	      instanceImplClass == null
	      ? (instanceImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
          : instanceImplClass  );
    if (argI != null) {
      addArgumentImpl(argI);
      argI.addStimulusImpl(this);
    } else {
      addArgumentImpl(arg);
    }
  }

  /**
   * Vector.contains compares with equals, so an equal value already present blocks both the add
   * and its event.
   */
  public void addArgumentImpl(java.lang.Object impl) {
    if (!arguments.contains(impl)) {
      arguments.addElement(impl);
      propertyChangeSupport().firePropertyChange("addArgumentImpl", null, impl);
    }
  }

  /**
   * Mirrors addArgument: the implementor is removed and told to drop this stimulus, or else arg
   * itself is removed.
   */
  public void removeArgument( com.welmero.umlapi.behavioralElements.commonBehavior.Instance arg) {
    InstanceImpl argI = null;
    if (arg instanceof Implementation)
      argI = (InstanceImpl)((Implementation)arg).getImplementorFor(
	      instanceImplClass == null
	      ? (instanceImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
          : instanceImplClass  );
    if (argI != null) {
      removeArgumentImpl(argI);
      argI.removeStimulusImpl(this);
    } else {
      removeArgumentImpl(arg);
    }
  }

  public void removeArgumentImpl(java.lang.Object impl) {
    arguments.removeElement(impl);
    propertyChangeSupport().firePropertyChange("removeArgumentImpl", impl, null);
  }

  /**
   * Copies into a fresh Vector, so later changes don't reach an Enumeration the caller is still
   * walking. Each stored Implementation is replaced by its self(), so stored [argI, plain] comes
   * back as [argI.self(), plain].
   */
  public java.util.Enumeration getArgumentList() {
    java.util.Enumeration e = arguments.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      java.lang.Object impl = e.nextElement();
      java.lang.Object o = impl;
      if (impl instanceof Implementation)
	o = ((Implementation)impl).self();
      v.addElement(o);
    }
    return (v.elements());
  }

  //  The Link along which a Stimulus is sent.
  private com.welmero.umlapi.behavioralElements.commonBehavior.Link communicationLink;

  /**
   * Follows the same detach, set, attach order as setDispatchAction, using the LinkImpl's stimulus
   * list.
   */
  public void setCommunicationLink(com.welmero.umlapi.behavioralElements.commonBehavior.Link link) {
    LinkImpl oldI = null;
    LinkImpl newI = null;
    if (communicationLink instanceof Implementation) {
    oldI = (LinkImpl)
        ((Implementation)communicationLink).getImplementorFor(
            linkImplClass ==null
            ? (linkImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
            : linkImplClass);
    }
    if (link instanceof Implementation) {
    newI = (LinkImpl)
        ((Implementation)link).
        getImplementorFor(
            linkImplClass ==null
            ? (linkImplClass =
              classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
            : linkImplClass);
    }

    if (oldI!=null)
      oldI.removeStimulusImpl(this);
    setCommunicationLinkImpl(link);
    if (newI!=null)
      newI.addStimulusImpl(this);
  }

  /**
   * Changes only this side; the link's stimulus list is not touched.
   */
  public void setCommunicationLinkImpl(com.welmero.umlapi.behavioralElements.commonBehavior.Link impl) {
    com.welmero.umlapi.behavioralElements.commonBehavior.Link old = communicationLink;
    communicationLink = impl;
    propertyChangeSupport().firePropertyChange("setCommunicationLinkImpl", old, communicationLink);
  }

  public com.welmero.umlapi.behavioralElements.commonBehavior.Link getCommunicationLink() {
    return (communicationLink instanceof Implementation)
        ? (Link) ((Implementation)communicationLink).self()
        : communicationLink;
  }

  // The InteractionInstanceSet in which a Stimulus participates.
  private Vector interactionInstanceSets  = new Vector();

  /**
   * Stores the InteractionInstanceSetImpl when one is found and registers this stimulus as
   * participating in it; otherwise stores set as given.
   */
  public void addInteractionInstanceSet(com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSet set) {
    InteractionInstanceSetImpl setI = null;
    if (set instanceof Implementation)
      setI = (InteractionInstanceSetImpl)((Implementation)set).getImplementorFor(
	      interactionInstanceSetImplClass == null
	      ? (interactionInstanceSetImplClass =
              classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl"))
          : interactionInstanceSetImplClass  );
    if (setI != null) {
      addInteractionInstanceSetImpl(setI);
      setI.addParticipatingStimulusImpl(this);
    } else {
      addInteractionInstanceSetImpl(set);
    }
  }

  /**
   * Duplicates, judged by equals, are ignored without an event.
   */
  public void addInteractionInstanceSetImpl(java.lang.Object impl) {
    if (!interactionInstanceSets.contains(impl)) {
      interactionInstanceSets.addElement(impl);
      propertyChangeSupport().firePropertyChange("addInteractionInstanceSetImpl", null, impl);
    }
  }

  /**
   * Mirrors addInteractionInstanceSet, removing the implementor and withdrawing this stimulus from
   * its participants.
   */
  public void removeInteractionInstanceSet( com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSet set) {
    InteractionInstanceSetImpl setI = null;
    if (set instanceof Implementation)
      setI = (InteractionInstanceSetImpl)((Implementation)set).getImplementorFor(
	      interactionInstanceSetImplClass == null
	      ? (interactionInstanceSetImplClass =
              classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl"))
          : interactionInstanceSetImplClass   );
    if (setI != null) {
      removeInteractionInstanceSetImpl(setI);
      setI.removeParticipatingStimulusImpl(this);
    } else {
      removeInteractionInstanceSetImpl(set);
    }
  }

  public void removeInteractionInstanceSetImpl(java.lang.Object impl) {
    interactionInstanceSets.removeElement(impl);
    propertyChangeSupport().firePropertyChange("removeInteractionInstanceSetImpl", impl, null);
  }

  /**
   * Returns a snapshot with each Implementation replaced by its self(), built the same way as
   * getArgumentList.
   */
  public java.util.Enumeration getInteractionInstanceSetList() {
    java.util.Enumeration e = interactionInstanceSets.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      java.lang.Object impl = e.nextElement();
      java.lang.Object o = impl;
      if (impl instanceof Implementation)
	o = ((Implementation)impl).self();
      v.addElement(o);
    }
    return (v.elements());
  }

  // The Message that a Stimulus instantiates.
  private Vector playedRoles  = new Vector();

  /**
   * Stores the MessageImpl when one is found and records this stimulus as conforming to it; a
   * Message that is not an Implementation is stored as is.
   */
  public void addPlayedRole(com.welmero.umlapi.behavioralElements.collaborations.Message arg) {
    MessageImpl argI = null;
    if (arg instanceof Implementation)
      argI = (MessageImpl)((Implementation)arg).getImplementorFor(
	      messageImplClass == null
	      ? (messageImplClass =
              classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
          : messageImplClass   );
    if (argI != null) {
      addPlayedRoleImpl(argI);
      argI.addConformingStimulusImpl(this);
    } else {
      addPlayedRoleImpl(arg);
    }
  }

  /**
   * Duplicates, judged by equals, are ignored without an event.
   */
  public void addPlayedRoleImpl(java.lang.Object impl) {
    if (!playedRoles.contains(impl)) {
      playedRoles.addElement(impl);
      propertyChangeSupport().firePropertyChange("addPlayedRoleImpl", null, impl);
    }
  }

  /**
   * Mirrors addPlayedRole, removing the implementor and dropping this stimulus from its conforming
   * stimuli.
   */
  public void removePlayedRole( com.welmero.umlapi.behavioralElements.collaborations.Message arg) {
    MessageImpl argI = null;
    if (arg instanceof Implementation)
      argI = (MessageImpl)((Implementation)arg).getImplementorFor(
	      messageImplClass == null
	      ? (messageImplClass =
              classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
          : messageImplClass  );
    if (argI != null) {
      removePlayedRoleImpl(argI);
      argI.removeConformingStimulusImpl(this);
    } else {
      removePlayedRoleImpl(arg);
    }
  }

  public void removePlayedRoleImpl(java.lang.Object impl) {
    playedRoles.removeElement(impl);
    propertyChangeSupport().firePropertyChange("removePlayedRoleImpl", impl, null);
  }

  /**
   * Returns a snapshot with each Implementation replaced by its self().
   */
  public java.util.Enumeration getPlayedRoleList() {
    java.util.Enumeration e = playedRoles.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      java.lang.Object impl = e.nextElement();
      java.lang.Object o = impl;
      if (impl instanceof Implementation)
	o = ((Implementation)impl).self();
      v.addElement(o);
    }
    return (v.elements());
  }

   // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
   static Class classForName(String name) {
	   try {
	     return Class.forName(name);
	   } catch (ClassNotFoundException ex) {
	     // Turning the checked exception into an Error lets the lazy lookups sit inside
	     // expressions without throws clauses.
	     throw new NoClassDefFoundError(ex.getMessage());
	   }
   }
  /**
   * Each cache is null until classForName fills it on first use, and it is shared by every
   * StimulusImpl.
   */
  static Class actionImplClass;
  static Class instanceImplClass;
  static Class interactionInstanceSetImplClass;
  static Class messageImplClass;
  static Class linkImplClass;
}
