/*
 * Checks that the umlapi implementation classes keep both ends of each link in step: a link made
 * from either end shows at the other, a repeated add is ignored, joining a second owner leaves the
 * first, and removal clears both sides. An element that is not one of these implementation
 * classes, built here as a dynamic proxy, is linked on the owner's side and receives no calls. A
 * cycle of dependencies must not stop allSuppliers from returning.
 */
package com.welmero.umlapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welmero.umlapi.behavioralElements.commonBehavior.SendActionImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.AssociationEndImpl;
import com.welmero.umlapi.foundation.core.AssociationImpl;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.AttributeImpl;
import com.welmero.umlapi.foundation.core.ClassImpl;
import com.welmero.umlapi.foundation.core.DependencyImpl;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.EnumerationImpl;
import com.welmero.umlapi.foundation.core.EnumerationLiteralImpl;
import com.welmero.umlapi.foundation.core.GeneralizationImpl;
import com.welmero.umlapi.foundation.core.OperationImpl;
import com.welmero.umlapi.foundation.core.ParameterImpl;
import com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl;
import com.welmero.umlapi.modelManagement.ModelImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class UmlApiLinksTest
{
    /**
     * Copies an enumeration into a list in order, so a list equality checks members and order
     * together.
     */
    private static List list(Enumeration e)
    {
        return Collections.list(e);
    }

    /** Ties element into namespace the way the XMI parser and MetaModelUtil do. */
    private static ElementOwnership own(com.welmero.umlapi.foundation.core.Namespace namespace,
                                        com.welmero.umlapi.foundation.core.ModelElement element)
    {
        // The ownership gets visibility 1 and its owned element before its namespace, and is
        // returned so tests can compare it with what the element and namespace report.
        ElementOwnership ownership = new ElementOwnershipImpl();
        ownership.setVisibility(1);
        ownership.setOwnedElement(element);
        ownership.setNamespace(namespace);
        return ownership;
    }

    @Test
    public void smallModelIsLinkedBothWays()
    {
        ModelImpl model = new ModelImpl();
        ClassImpl car = new ClassImpl();
        ClassImpl depot = new ClassImpl();
        ClassImpl van = new ClassImpl();
        ElementOwnership carOwnership = own(model, car);
        own(model, depot);
        // The model's owned list holds the ownership objects, not the classes, and the class
        // reports that same ownership as its namespace.
        assertTrue(list(model.getOwnedElementList()).contains(carOwnership));
        assertSame(car, carOwnership.getOwnedElement());
        assertSame(carOwnership, car.getNamespace());
        assertSame(model, carOwnership.getNamespace());

        AttributeImpl plate = new AttributeImpl();
        car.addFeature(plate);
        OperationImpl rent = new OperationImpl();
        car.addFeature(rent);
        ParameterImpl days = new ParameterImpl();
        ParameterImpl result = new ParameterImpl();
        rent.addParameter(days);
        // result joins from the parameter's side, yet follows days in the list.
        result.setBehavioralFeature(rent);
        assertEquals(List.of(plate, rent), list(car.getFeatureList()));
        assertSame(car, plate.getOwner());
        assertSame(car, rent.getOwner());
        assertEquals(List.of(days, result), list(rent.getParameterList()));
        assertSame(rent, days.getBehavioralFeature());
        assertSame(rent, result.getBehavioralFeature());

        AssociationImpl rental = new AssociationImpl();
        AssociationEndImpl carEnd = new AssociationEndImpl();
        AssociationEndImpl depotEnd = new AssociationEndImpl();
        rental.addConnection(carEnd);
        // The two ends join rental from opposite sides; depot's association list then holds
        // depotEnd, and car's opposite ends are the other end of rental.
        depotEnd.setAssociation(rental);
        carEnd.setParticipant(car);
        depotEnd.setParticipant(depot);
        assertEquals(List.of(carEnd, depotEnd), list(rental.getConnectionList()));
        assertSame(rental, carEnd.getAssociation());
        assertSame(rental, depotEnd.getAssociation());
        assertSame(car, carEnd.getParticipant());
        assertEquals(List.of(depotEnd), list(depot.getAssociationList()));
        assertEquals(Collections.singleton(depotEnd), car.allOppositeAssociationEnds());

        GeneralizationImpl generalization = new GeneralizationImpl();
        generalization.setChild(van);
        // van takes part in no association here, so its opposite end comes through its parent car.
        generalization.setParent(car);
        assertEquals(List.of(generalization), list(van.getGeneralizationList()));
        assertEquals(List.of(generalization), list(car.getSpecializationList()));
        assertEquals(Collections.singleton(car), van.parent());
        assertEquals(Collections.singleton(depotEnd), van.allOppositeAssociationEnds());

        StereotypeImpl entity = new StereotypeImpl();
        car.addStereotype(entity);
        assertEquals(List.of(entity), list(car.getStereotypeList()));
        assertEquals(List.of(car), list(entity.getExtendedElementList()));
    }

    @Test
    public void duplicatesAreIgnoredFromEitherEnd()
    {
        ClassImpl car = new ClassImpl();
        AttributeImpl plate = new AttributeImpl();
        // The second add and the later setOwner from the other end all leave a single entry.
        car.addFeature(plate);
        car.addFeature(plate);
        plate.setOwner(car);
        assertEquals(List.of(plate), list(car.getFeatureList()));

        StereotypeImpl entity = new StereotypeImpl();
        car.addStereotype(entity);
        // Likewise for stereotypes and dependencies: the second link, made from the other end,
        // adds nothing.
        entity.addExtendedElement(car);
        assertEquals(List.of(entity), list(car.getStereotypeList()));
        assertEquals(List.of(car), list(entity.getExtendedElementList()));

        DependencyImpl uses = new DependencyImpl();
        uses.addClient(car);
        car.addClientDependency(uses);
        assertEquals(List.of(car), list(uses.getClientList()));
        assertEquals(List.of(uses), list(car.getClientDependencyList()));
    }

    /** An element added to a second owner leaves the first one's list, as its own setter does. */
    @Test
    public void addingToAnotherOwnerLeavesTheFormerOne()
    {
        SignalImpl alarm = new SignalImpl();
        SignalImpl reset = new SignalImpl();
        SendActionImpl ring = new SendActionImpl();
        alarm.addSendAction(ring);
        // A send action has one signal, so adding it to reset takes it out of alarm's list.
        reset.addSendAction(ring);
        assertFalse(alarm.getSendActionList().hasMoreElements());
        assertEquals(List.of(ring), list(reset.getSendActionList()));
        assertSame(reset, ring.getSignal());

        EnumerationImpl color = new EnumerationImpl();
        EnumerationImpl shade = new EnumerationImpl();
        EnumerationLiteralImpl red = new EnumerationLiteralImpl();
        color.addLiteral(red);
        // The same holds for a literal moved to a second enumeration.
        shade.addLiteral(red);
        assertFalse(color.getLiteralList().hasMoreElements());
        assertEquals(List.of(red), list(shade.getLiteralList()));
        assertSame(shade, red.getEnumeration());
    }

    @Test
    public void removalClearsBothEnds()
    {
        ClassImpl car = new ClassImpl();
        AttributeImpl plate = new AttributeImpl();
        car.addFeature(plate);
        // Removal from the owner clears the attribute's owner too.
        car.removeFeature(plate);
        assertFalse(car.getFeatureList().hasMoreElements());
        assertNull(plate.getOwner());

        OperationImpl rent = new OperationImpl();
        ParameterImpl days = new ParameterImpl();
        rent.addParameter(days);
        rent.removeParameter(days);
        assertFalse(rent.getParameterList().hasMoreElements());
        assertNull(days.getBehavioralFeature());

        StereotypeImpl entity = new StereotypeImpl();
        car.addStereotype(entity);
        // Removed from the stereotype's end, the link disappears from the class's list as well.
        entity.removeExtendedElement(car);
        assertFalse(car.getStereotypeList().hasMoreElements());
        assertFalse(entity.getExtendedElementList().hasMoreElements());

        DependencyImpl uses = new DependencyImpl();
        ClassImpl depot = new ClassImpl();
        uses.addSupplier(depot);
        // Removal from the supplier's side undoes an add made on the dependency's side.
        depot.removeSupplierDependency(uses);
        assertFalse(uses.getSupplierList().hasMoreElements());
        assertFalse(depot.getSupplierDependencyList().hasMoreElements());

        AssociationEndImpl end = new AssociationEndImpl();
        AttributeImpl key = new AttributeImpl();
        key.setAssociationEnd(end);
        // Setting null detaches the qualifier from the end it was set on.
        key.setAssociationEnd(null);
        assertFalse(end.getQualifierList().hasMoreElements());
        assertNull(key.getAssociationEnd());
    }

    @Test
    public void elementWithoutImplementorIsKeptOneSided()
    {
        final List calls = new ArrayList();
        // A proxy implementing only the Attribute interface: equals compares identity so duplicate
        // checks work, hashCode follows identity, and every other call is recorded and returns
        // null.
        Attribute plain = (Attribute) Proxy.newProxyInstance(getClass().getClassLoader(),
            new java.lang.Class[] {Attribute.class}, (proxy, method, args) -> {
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                calls.add(method.getName());
                return null;
            });
        ClassImpl car = new ClassImpl();
        // The proxy is added twice and also made a qualifier, yet the recorded list must stay
        // empty, so the owner never calls back into it.
        car.addFeature(plain);
        car.addFeature(plain);
        assertEquals(List.of(plain), list(car.getFeatureList()));
        AssociationEnd end = new AssociationEndImpl();
        end.addQualifier(plain);
        assertEquals(List.of(plain), list(end.getQualifierList()));
        car.removeFeature(plain);
        assertFalse(car.getFeatureList().hasMoreElements());
        // calls is the failure message, naming any method the code did call on the proxy.
        assertTrue(calls.toString(), calls.isEmpty());
    }

    @Test
    public void allSuppliersEndsOnADependencyCycle()
    {
        ClassImpl car = new ClassImpl();
        ClassImpl depot = new ClassImpl();
        DependencyImpl carUsesDepot = new DependencyImpl();
        carUsesDepot.addClient(car);
        carUsesDepot.addSupplier(depot);
        DependencyImpl depotUsesCar = new DependencyImpl();
        depotUsesCar.addClient(depot);
        depotUsesCar.addSupplier(car);
        // car depends on depot and depot on car; the result holds both, car itself included, and
        // the call must return despite the loop.
        assertEquals(Set.of(car, depot), car.allSuppliers());
    }
}
