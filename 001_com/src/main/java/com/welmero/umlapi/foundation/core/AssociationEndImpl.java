/*
 * Holds one end of an association in a UML model: flags and int codes, a multiplicity, and
 * references to its association, participant classifier, qualifiers, specifications, association
 * end roles and link ends. Each public mutator goes through a matching *Impl method, which changes
 * only this object and fires a property change named after that *Impl method through
 * changeSupport(). Where a reference has an opposite side, the public method finds the other
 * object's implementation part with getImplementorFor and updates that side through the part's
 * *Impl method. Neither side then calls back into the other. Lists store implementation parts
 * where one exists, and the list getters map them back to public objects through self().
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRole;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEnd;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class AssociationEndImpl extends ModelElementImpl implements AssociationEnd{
    private boolean navigable;
    /**
     * The int properties here are stored exactly as passed; no method in this class checks them
     * against a set of allowed codes.
     */
    private int ordering;
    private int aggregation;
    private int targetScope;
    /**
     * May hold an implementation part rather than a public object; getMultiplicity maps it back
     * through self().
     */
    private Multiplicity multiplicity;
    private int changeability;
    private int visibility;
    /**
     * When set from AssociationImpl.addConnection, this holds the AssociationImpl part itself, not
     * its public object; getAssociation maps it back through self().
     */
    private Association association;
    /**
     * Each of the four lists holds an entry's implementation part when the added object supplied
     * one, otherwise the object as passed.
     */
    private Vector qualifiers;
    private Classifier participant;
    private Vector specifications;
    private Vector associationEndRoles;
    private Vector linkEnds;

    public AssociationEndImpl() {
        this(null, null);
    }

    /**
     * Hands obj and changes to the superclass, then creates the four empty lists that every add,
     * remove and list getter below relies on.
     */
    public AssociationEndImpl(Object obj, PropertyChangeSupport changes) {
        super(obj, changes);

        qualifiers = new Vector();
        specifications = new Vector();
        associationEndRoles = new Vector();
        linkEnds = new Vector();
    }

    /**
     * Navigability has no opposite side, so the public setter only forwards to setNavigableImpl.
     */
    public void setNavigable(boolean navigable) {
        setNavigableImpl(navigable);
    }

    public void setNavigableImpl(boolean navigable) {
        // Boxes the old value before the field is overwritten so that the event can carry both old
        // and new values; the property name sent is the method name, not the field name.
        Boolean oldNavigable = new Boolean(this.navigable);
        this.navigable = navigable;
        changeSupport().firePropertyChange("setNavigableImpl",
                oldNavigable, new Boolean(this.navigable));
    }

    public boolean isNavigable() {
        return navigable;
    }

    public void setOrdering(int ordering) {
        setOrderingImpl(ordering);
    }

    public void setOrderingImpl(int ordering) {
        Integer oldOrdering = new Integer(this.ordering);
        this.ordering = ordering;
        changeSupport().firePropertyChange("setOrderingImpl",
                oldOrdering, new Integer(this.ordering));
    }

    public int getOrdering() {
        return ordering;
    }

    public void setAggregation(int aggregation) {
        setAggregationImpl(aggregation);
    }

    public void setAggregationImpl(int aggregation) {
        Integer oldAggregation = new Integer(this.aggregation);
        this.aggregation = aggregation;
        changeSupport().firePropertyChange("setAggregationImpl",
                oldAggregation, new Integer(this.aggregation));
    }

    public int getAggregation() {
        return aggregation;
    }

    public void setTargetScope(int targetScope) {
        setTargetScopeImpl(targetScope);
    }

    public void setTargetScopeImpl(int targetScope) {
        Integer oldTargetScope = new Integer(this.targetScope);
        this.targetScope = targetScope;
        changeSupport().firePropertyChange("setTargetScopeImpl",
                oldTargetScope, new Integer(this.targetScope));
    }

    public int getTargetScope() {
        return targetScope;
    }

    public void setMultiplicity(Multiplicity multiplicity) {
        setMultiplicityImpl(multiplicity);
    }

    /**
     * Stores the argument as given, part or public object, without looking up an implementation
     * part.
     */
    public void setMultiplicityImpl(Multiplicity multiplicity) {
        Multiplicity oldMultiplicity = this.multiplicity;
        this.multiplicity = multiplicity;
        changeSupport().firePropertyChange("setMultiplicityImpl",
                oldMultiplicity, this.multiplicity);
    }

    /**
     * Returns the public object when the stored multiplicity is an implementation part, otherwise
     * the stored value unchanged, including null.
     */
    public Multiplicity getMultiplicity() {
        Multiplicity foundation = this.multiplicity;
        if (this.multiplicity instanceof Implementation) {
            foundation = (Multiplicity) 
                         ((Implementation) this.multiplicity).self();
        }
        return foundation;
    }

    public void setChangeability(int changeability) {
        setChangeabilityImpl(changeability);
    }

    public void setChangeabilityImpl(int changeability) {
        Integer oldChangeability = new Integer(this.changeability);
        this.changeability = changeability;
        changeSupport().firePropertyChange("setChangeabilityImpl",
                oldChangeability, new Integer(this.changeability));
    }

    public int getChangeability() {
        return changeability;
    }

    public void setVisibility(int visibility) {
        setVisibilityImpl(visibility);
    }

    public void setVisibilityImpl(int visibility) {
        Integer oldVisibility = new Integer(this.visibility);
        this.visibility = visibility;
        changeSupport().firePropertyChange("setVisibilityImpl",
                oldVisibility, new Integer(this.visibility));
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Moves this end from its current association to the given one and updates the connection
     * lists of both associations around the field change.
     */
    public void setAssociation(Association association) {
        AssociationImpl a1 = null;
        AssociationImpl a2 = null;
        
        // The old association's AssociationImpl part must be found before the field is
        // overwritten; null or a non-Implementation object leaves a1 null, and no list is touched
        // for it.
        if (this.association instanceof Implementation) {
            // The Class is loaded by name on first use and cached in the static field, so later
            // calls skip the lookup.
            a1 = (AssociationImpl) 
                 ((Implementation) this.association).getImplementorFor(associationImplClass != null ? associationImplClass : (associationImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationImpl")));
        }
        if (association instanceof Implementation) {
            a2 = (AssociationImpl) 
                 ((Implementation) association).getImplementorFor(associationImplClass != null ? associationImplClass : (associationImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationImpl")));
        }
        
        // Uses the *Impl remove so that the old association only edits its own list and does not
        // call back into this end. Because removal comes first and addition last, passing the
        // current association again takes this end out of its connection list and appends it, so
        // the end ends up last.
        if (a1 != null) a1.removeConnectionImpl(this);
        
        setAssociationImpl(association);
        
        // With a null argument a2 stays null, so the end is only detached from its old
        // association.
        if (a2 != null) a2.addConnectionImpl(this);
    }

    public void setAssociationImpl(Association association) {
        Association oldAssociation = this.association;
        this.association = association;
        changeSupport().firePropertyChange("setAssociationImpl",
                oldAssociation, this.association);
    }

    public Association getAssociation() {
        Association foundation = this.association;
        if (this.association instanceof Implementation) {
            foundation = (Association)
                         ((Implementation) this.association).self();
        }
        return foundation;
    }

    /**
     * When the qualifier has an AttributeImpl part, that part is stored and its back reference is
     * set to this end; any other attribute is stored as passed, with no back reference.
     */
    public void addQualifier(Attribute qualifier) {
        AttributeImpl a = null;
        if (qualifier instanceof Implementation) {
            a = (AttributeImpl) 
                ((Implementation) qualifier).getImplementorFor(attributeImplClass != null ? attributeImplClass : (attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl")));
        }
        if (a != null) {
            // The part is stored rather than the argument, so removeQualifier finds it only by
            // looking up the same part again.
            addQualifierImpl(a);
            a.setAssociationEndImpl(this);
        } else {
            addQualifierImpl(qualifier);
        }
    }

    public void addQualifierImpl(Object qualifier) {
        // Vector.contains compares with equals, so a repeated add changes nothing and fires no
        // event.
        if (!qualifiers.contains(qualifier)) {
            qualifiers.addElement(qualifier);
            changeSupport().firePropertyChange("addQualifierImpl",
                    null, qualifier);
        }
    }

    public void removeQualifier(Attribute qualifier) {
        AttributeImpl a = null;
        if (qualifier instanceof Implementation) {
            a = (AttributeImpl) 
                ((Implementation) qualifier).getImplementorFor(attributeImplClass != null ? attributeImplClass : (attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl")));
      
        }
        if (a != null) {
            removeQualifierImpl(a);
            a.setAssociationEndImpl(null);
        } else {
            removeQualifierImpl(qualifier);
        }
    }

    /**
     * The remove event is fired even when the qualifier was not in the list.
     */
    public void removeQualifierImpl(Object qualifier) {
        qualifiers.removeElement(qualifier);
        changeSupport().firePropertyChange("removeQualifierImpl",
                qualifier, null);
    }

    /**
     * Copies into a new Vector, so the returned enumeration does not change with later adds or
     * removes. Example: a list holding an AttributeImpl part and then a plain attribute yields
     * that part's self() first and then the plain attribute.
     */
    public Enumeration getQualifierList() {
        Object temp;
        Enumeration e = qualifiers.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            // Hand out the public object instead of its implementation part
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * Same order as setAssociation: the old classifier's ClassifierImpl part drops this end, the
     * field changes, and the new classifier's part adds it. Null detaches the end only.
     */
    public void setParticipant(Classifier participant) {
        ClassifierImpl c1 = null;
        ClassifierImpl c2 = null;
        
        if (this.participant instanceof Implementation) {
            c1 = (ClassifierImpl) 
                 ((Implementation) this.participant).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
        }
        if (participant instanceof Implementation) {
            c2 = (ClassifierImpl) 
                 ((Implementation) participant).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
        }
        
        if (c1 != null) c1.removeAssociationImpl(this);
        
        setParticipantImpl(participant);
        
        if (c2 != null) c2.addAssociationImpl(this);
    }

    /**
     * Changes only the field and fires the event; setParticipant calls it between the updates to
     * the two classifiers.
     */
    public void setParticipantImpl(Classifier participant) {
        Classifier oldParticipant = this.participant;
        this.participant = participant;
        changeSupport().firePropertyChange("setParticipantImpl",
                oldParticipant, this.participant);
    }

    public Classifier getParticipant() {
        Classifier foundation = this.participant;
        if (this.participant instanceof Implementation) {
            foundation = (Classifier)
                         ((Implementation) this.participant).self();
        }
        return foundation;
    }

    /**
     * Records the classifier as a specification and, through its ClassifierImpl part, adds this
     * end to that part's specified ends. Both sides use *Impl methods, so there is no call back.
     */
    public void addSpecification(Classifier specification) {
        ClassifierImpl c = null;
        if (specification instanceof Implementation ) {
            c = (ClassifierImpl) 
                ((Implementation) specification).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
        }
        if (c != null) {
            addSpecificationImpl(c);
            c.addSpecifiedEndImpl(this);
        } else {
            addSpecificationImpl(specification);
        }
    }

    public void addSpecificationImpl(Object specification) {
        if (!specifications.contains(specification)) {
            specifications.addElement(specification);
            changeSupport().firePropertyChange("addSpecificationImpl",
                    null, specification);
        }
    }

    /**
     * Mirrors addSpecification: the part leaves this list and this end leaves the part's specified
     * ends.
     */
    public void removeSpecification(Classifier specification) {
        ClassifierImpl c = null;
        if (specification instanceof Implementation ) {
            c = (ClassifierImpl) 
                ((Implementation) specification).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
        }
        
        if (c != null) {
            removeSpecificationImpl(c);
            c.removeSpecifiedEndImpl(this);
        } else {
            removeSpecificationImpl(specification);
        }
    }

    public void removeSpecificationImpl(Object specification) {
        specifications.removeElement(specification);
        changeSupport().firePropertyChange("removeSpecificationImpl",
                specification, null);
    }

    public Enumeration getSpecificationList() {
        Object temp;
        Enumeration e = specifications.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * The role's AssociationEndRoleImpl part gets this end as its base through setBaseImpl; a role
     * without such a part is stored with no base set.
     */
    public void addAssociationEndRole(AssociationEndRole associationEndRole) {
        AssociationEndRoleImpl a = null;
        if (associationEndRole instanceof Implementation) {
            a = (AssociationEndRoleImpl) 
                ((Implementation) associationEndRole).getImplementorFor(associationEndRoleImplClass != null ? associationEndRoleImplClass : (associationEndRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl")));
        }
        if (a != null) {
            addAssociationEndRoleImpl(a);
            a.setBaseImpl(this);
        } else {
            addAssociationEndRoleImpl(associationEndRole);
        }
    }

    public void addAssociationEndRoleImpl(Object associationEndRole) {
        if (!associationEndRoles.contains(associationEndRole)) {
            associationEndRoles.addElement(associationEndRole);
            changeSupport().firePropertyChange("addAssociationEndRoleImpl",
                    null, associationEndRole);
        }
    }

    /**
     * The part's base is set to null after the removal, whether or not the role was in this end's
     * list.
     */
    public void removeAssociationEndRole(AssociationEndRole associationEndRole) {
        AssociationEndRoleImpl a = null;
        if (associationEndRole instanceof Implementation) {
            a = (AssociationEndRoleImpl) 
                ((Implementation) associationEndRole).getImplementorFor(associationEndRoleImplClass != null ? associationEndRoleImplClass : (associationEndRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl")));
        }
        if (a != null) {
            removeAssociationEndRoleImpl(a);
            a.setBaseImpl(null);
        } else {
            removeAssociationEndRoleImpl(associationEndRole);
        }
    }

    public void removeAssociationEndRoleImpl(Object associationEndRole) {
        associationEndRoles.removeElement(associationEndRole);
        changeSupport().firePropertyChange("removeAssociationEndRoleImpl",
                associationEndRole, null);
    }

    public Enumeration getAssociationEndRoleList() {
        Object temp;
        Enumeration e = associationEndRoles.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * Link ends follow the same pattern, with LinkEndImpl.setAssociationEndImpl holding the back
     * reference to this end.
     */
    public void addLinkEnd(LinkEnd linkEnd) {
        LinkEndImpl le = null;
        if (linkEnd instanceof Implementation) {
            le = (LinkEndImpl) ((Implementation) linkEnd).getImplementorFor(linkEndImplClass != null ? linkEndImplClass : (linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl")));
        }
        if (le != null) {
            addLinkEndImpl(le);
            le.setAssociationEndImpl(this);
        } else {
            addLinkEndImpl(linkEnd);
        }
    }

    public void addLinkEndImpl(Object linkEnd) {
        if (!linkEnds.contains(linkEnd)) {
            linkEnds.addElement(linkEnd);
            changeSupport().firePropertyChange("addLinkEndImpl", null, linkEnd);
        }
    }

    public void removeLinkEnd(LinkEnd linkEnd) {
        LinkEndImpl le = null;
        if (linkEnd instanceof Implementation) {
            le = (LinkEndImpl) ((Implementation) linkEnd).getImplementorFor(linkEndImplClass != null ? linkEndImplClass : (linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl")));
        }
        if (le != null) {
            removeLinkEndImpl(le);
            le.setAssociationEndImpl(null);
        } else {
            removeLinkEndImpl(linkEnd);
        }
    }

    public void removeLinkEndImpl(Object linkEnd) {
        linkEnds.removeElement(linkEnd);
        changeSupport().firePropertyChange("removeLinkEndImpl", linkEnd, null);
    }

    public Enumeration getLinkEndList() {
        Object temp;
        Enumeration e = linkEnds.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * These are cached Class objects for the implementation parts looked up above; each stays null
     * until its first lookup.
     */
    static java.lang.Class associationImplClass;
    static java.lang.Class attributeImplClass;
    static java.lang.Class classifierImplClass;
    static java.lang.Class associationEndRoleImplClass;
    static java.lang.Class linkEndImplClass;

    /**
     * Loads a class by its full name and turns ClassNotFoundException into the unchecked
     * NoClassDefFoundError, so callers need no throws clause.
     */
    static java.lang.Class classForName(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
