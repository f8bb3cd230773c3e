package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import com.welmero.umlapi.foundation.dataTypes.VisibilityKind;

/**
 * Entries in ownedElements are either ElementOwnershipImpl objects found through Implementation,
 * or the ElementOwnership passed in when none is found. Readers map the former back to their
 * self() object.
 */
public class NamespaceImpl extends ModelElementImpl implements Namespace {
    private Vector ownedElements = new Vector();

    public NamespaceImpl() {
        this(null, null);
    }

    public NamespaceImpl(Object self, PropertyChangeSupport changes) {
        super(self, changes);
    }

    /**
     * This gets called to add an <code>ElementOwnership</code> object to the
     * <code>Namespace</code>.
     *
     * @param elementOwnership the <code>ElementOwnership</code> object to add to the
     *        <code>Namespace</code>.
     */
    public void addOwnedElement(ElementOwnership elementOwnership) {
        // The implementor class is looked up by name once and cached in a static field shared by
        // all instances. Renaming or moving ElementOwnershipImpl makes the first add or remove
        // throw NoClassDefFoundError.
        ElementOwnershipImpl elementOwnershipImpl = null;
        if (elementOwnership instanceof Implementation) {
            elementOwnershipImpl = (ElementOwnershipImpl) ((Implementation) elementOwnership)
                    .getImplementorFor(elementOwnershipImplClass == null
                            ? (elementOwnershipImplClass = classForName("com.welmero.umlapi.foundation.core.ElementOwnershipImpl"))
                            : elementOwnershipImplClass);
        }
        // This side is updated first, then the ownership's back reference, so both ends of the
        // two-way association agree. An argument with no implementor is stored as is and gets no
        // back reference.
        if (elementOwnershipImpl != null) {
            addOwnedElementImpl(elementOwnershipImpl);
            elementOwnershipImpl.setNamespaceImpl(this);
        } else {
            addOwnedElementImpl(elementOwnership);
        }
    }

    /**
     * This gets called to add an <code>ElementOwnershipImpl</code> object to the
     * <code>Namespace</code>. It is not part of the U2 API. It is only available
     * because <code>ownedElements</code> is a two-way association.
     *
     * @param elementOwnershipImpl the <code>ElementOwnershipImpl</code> object to add
     *        to the <code>Namespace</code>.
     */
    public void addOwnedElementImpl(Object elementOwnershipImpl) {
        // Duplicates, by equals, are ignored and fire no event.
        if (!ownedElements.contains(elementOwnershipImpl)) {
            ownedElements.addElement(elementOwnershipImpl);
            changes().firePropertyChange("addOwnedElementImpl", null, elementOwnershipImpl);
        }
    }

    /**
     * This gets called to remove an <code>ElementOwnership</code> object from the
     * <code>Namespace</code>.
     *
     * @param elementOwnership the <code>ElementOwnership</code> object to remove from
     *        the <code>Namespace</code>.
     */
    public void removeOwnedElement(ElementOwnership elementOwnership) {
        ElementOwnershipImpl elementOwnershipImpl = null;
        if (elementOwnership instanceof Implementation) {
            elementOwnershipImpl = (ElementOwnershipImpl) ((Implementation) elementOwnership)
                    .getImplementorFor(elementOwnershipImplClass == null
                            ? (elementOwnershipImplClass = classForName("com.welmero.umlapi.foundation.core.ElementOwnershipImpl"))
                            : elementOwnershipImplClass);
        }
        // The ownership's namespace is cleared even when it was not in this list.
        if (elementOwnershipImpl != null) {
            removeOwnedElementImpl(elementOwnershipImpl);
            elementOwnershipImpl.setNamespaceImpl(null);
        } else {
            removeOwnedElementImpl(elementOwnership);
        }
    }

    /**
     * This gets called to remove an <code>ElementOwnershipImpl</code> object from
     * the <code>Namespace</code>. It is not part of the U2 API. It is only
     * available because <code>ownedElements</code> is a two-way association.
     *
     * @param elementOwnershipImpl the <code>ElementOwnershipImpl</code> object to
     *        remove from the <code>Namespace</code>.
     */
    public void removeOwnedElementImpl(Object elementOwnershipImpl) {
        // The event fires whether or not the element was present.
        ownedElements.removeElement(elementOwnershipImpl);
        changes().firePropertyChange("removeOwnedElementImpl", elementOwnershipImpl, null);
    }

    /**
     * This gets called to get the list of <code>ElementOwnership</code> objects in
     * the <code>Namespace</code>.
     *
     * @return Enumeration a list of <code>ElementOwnership</code> objects contained
     *         by the <code>Namespace</code>.
     */
    public Enumeration getOwnedElementList() {
        // Returns a snapshot, so later adds and removes do not affect an enumeration already
        // handed out.
        Enumeration elementOwnershipList = ownedElements.elements();
        Vector eol = new Vector();
        while (elementOwnershipList.hasMoreElements()) {
            Object elementOwnership = elementOwnershipList.nextElement();
            if (elementOwnership instanceof Implementation) {
                elementOwnership = ((Implementation) elementOwnership).self();
            }
            eol.addElement(elementOwnership);
        }
        return eol.elements();
    }

    /**
     * This computes the set of elements <code>contained</code> in the
     * <code>Namespace</code>. The <code>contains</code> relation defines which
     * elements are enclosed by the Namespace. The enclosed elements are some or all
     * of the <code>ModelElement</code>s owned by the Namespace. An element may be
     * part of the contained set based on the association <code>ElementOwnership</code>
     * that subsets the namespace member association.
     *
     * @return A <code>Set</code> of the contained <code>ModelElement</code>'s
     */
    public Set contents() {
        // Calls go through self() so overrides on the public object apply. A self() that is not a
        // Namespace throws ClassCastException.
        Namespace self = (Namespace) self();
        Set content = new HashSet();
        Enumeration eol = self.getOwnedElementList();
        while (eol.hasMoreElements()) {
            content.add(((ElementOwnership) eol.nextElement()).getOwnedElement());
        }
        // This steps two levels up, not one, and recurses from there. In a chain N0 > N1 > N2 > N3
        // > N4, the contents of N4 include those of N2 and N0 but not N3 or N1. A cycle in the
        // chain recurses without end.
        if (self.getNamespace() != null && self.getNamespace().getNamespace() != null) {
            content.addAll(self.getNamespace().getNamespace().contents());
        }
        return content;
    }

    /**
     * This computes the set of elements <code>ModelElement's</code> contained by the
     * <code>Namespace</code> and all of its surrounding <code>Namespace's</code>.
     *
     * @return  A <code>Set</code> of the allContained @link contains
     *          <code>ModelElement's</code>.
     */
    public Set allContents() {
        // Gives the same result as contents(), which already merges the outer namespaces.
        Namespace self = (Namespace) self();
        return self.contents();
    }

    /**
     * This computes the set of visible <code>ModelElement's</code> among all
     * contents of the <code>Namespace</code>.
     *
     * @return A <code>Set</code> of the allVisibleElements <code>ModelElement's</code>.
     */
    public Set allVisibleElements() {
        Namespace self = (Namespace) self();
        HashSet allVisible = new HashSet();
        // Any content that is not a ModelElement throws ArrayStoreException here.
        ModelElement modelElementArr[] = (com.welmero.umlapi.foundation.core.ModelElement[]) self.allContents().toArray(new ModelElement[0]);
        for (int i = 0; i < modelElementArr.length; i++) {
            ModelElement modelElement = modelElementArr[i];
            // Visibility is read from the element's namespace, not the element. An element with no
            // namespace, or a null content, throws NullPointerException.
            if (modelElement.getNamespace().getVisibility() == VisibilityKind.PUBLIC)
                allVisible.add(modelElement);
        }
        return allVisible;
    }

    /**
     * This computes the set of surrounding <code>Namespace's</code>.
     *
     * @return  A <code>Set</code> of model <code>elements</code> that own the
     *          namespace <em>(directly or indirectly)</em>.
     */
    public Set allSurroundingNamespaces() {
        ModelElement elementList = (Namespace) self();
        HashSet allSurrounding = new HashSet();
        // This uses the same two-level step as contents(). For the chain above, N4 yields {N2,
        // N0}, and fewer than two ancestors yields an empty set.
        if (elementList.getNamespace() != null && elementList.getNamespace().getNamespace() != null) {
            allSurrounding.add(elementList.getNamespace().getNamespace());
            allSurrounding.addAll(elementList.getNamespace().getNamespace().allSurroundingNamespaces());
        }
        return allSurrounding;
    }
    static java.lang.Class elementOwnershipImplClass;

    /**
     * Looks up a class by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    static java.lang.Class classForName(String name) {
        // Turning the checked exception into an Error lets this be called inside the conditional
        // expressions above without a throws clause.
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
