/*
 * Each test sets a link from one end only, by a setter or adder on either side, and then asserts
 * that the other end reflects it, including list order. It also checks queries derived from those
 * links: the least common ancestor of two states, the leaf states reached forward or backward
 * through an object flow state, and a message's predecessors. Removing a member is expected to
 * clear its back reference as well as the owner's list.
 */
package com.welmero.umlapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState;
import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl;
import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;
import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Collaboration;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Message;
import com.welmero.umlapi.behavioralElements.collaborations.MessageImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.CallEvent;
import com.welmero.umlapi.behavioralElements.stateMachines.CallEventImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.CompositeState;
import com.welmero.umlapi.behavioralElements.stateMachines.CompositeStateImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.Guard;
import com.welmero.umlapi.behavioralElements.stateMachines.GuardImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.SimpleState;
import com.welmero.umlapi.behavioralElements.stateMachines.SimpleStateImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.OperationImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

/**
 * Builds a state machine and a collaboration through the public link methods and reads both ends
 * of each link back.
 */
public class BehavioralLinksTest {

    /**
     * Collections.list copies the enumeration into a list in the same order, so comparing with
     * Arrays.asList checks both members and order.
     */
    private static List list(Enumeration e) {
        return Collections.list(e);
    }

    @Test
    public void stateMachineLinksBothEnds() {
        StateMachine machine = new StateMachineImpl();
        CompositeState top = new CompositeStateImpl();
        SimpleState idle = new SimpleStateImpl();
        SimpleState busy = new SimpleStateImpl();
        machine.setTop(top);
        top.addSubvertex(idle);
        // busy joins from its own side, yet appears after idle in top's list, so either end
        // appends to the same list.
        busy.setContainer(top);
        assertSame(machine, top.getStateMachine());
        assertEquals(Arrays.asList(idle, busy), list(top.getSubvertexList()));
        assertSame(top, idle.getContainer());

        Transition go = new TransitionImpl();
        Guard guard = new GuardImpl();
        CallEvent call = new CallEventImpl();
        Operation start = new OperationImpl();
        machine.addTransitions(go);
        // Source and target set on the transition are expected to show up in idle's outgoing and
        // busy's incoming lists.
        go.setSource(idle);
        go.setTarget(busy);
        go.setGuard(guard);
        // The operation is linked before the event becomes a trigger; both back references are
        // checked below.
        call.setOperation(start);
        go.setTrigger(call);
        assertSame(machine, go.getStateMachine());
        assertEquals(Arrays.asList(go), list(idle.getOutgoingList()));
        assertEquals(Arrays.asList(go), list(busy.getIncomingList()));
        assertSame(go, guard.getTransition());
        assertEquals(Arrays.asList(call), list(start.getOccurrenceList()));
        assertEquals(Arrays.asList(go), list(call.getTransitionList()));
        assertSame(machine, machine.LCA(idle, busy).getStateMachine());
        // For a state and itself the answer is its container top, not the state.
        assertSame(top, machine.LCA(idle, idle));

        ObjectFlowState order = new ObjectFlowStateImpl();
        Transition place = new TransitionImpl();
        // These two transitions are never added to the machine; the leaf state queries follow the
        // source and target links through order, from idle forward to busy and back.
        Transition ship = new TransitionImpl();
        place.setSource(idle);
        place.setTarget(order);
        ship.setSource(order);
        ship.setTarget(busy);
        assertEquals(Collections.singleton(busy), order.allNextLeafStates());
        assertEquals(Collections.singleton(idle), order.allPreviousLeafStates());

        top.removeSubvertex(idle);
        assertNull(idle.getContainer());
        assertEquals(Arrays.asList(busy), list(top.getSubvertexList()));
    }

    @Test
    public void collaborationLinksBothEnds() {
        Collaboration collaboration = new CollaborationImpl();
        ClassifierRole client = new ClassifierRoleImpl();
        ClassifierRole server = new ClassifierRoleImpl();
        ElementOwnership ownership = new ElementOwnershipImpl();
        ownership.setNamespace(collaboration);
        // The collaboration owns client through an ElementOwnership object, so client's
        // getNamespace returns that object and a second getNamespace reaches the collaboration.
        ownership.setOwnedElement(client);
        assertEquals(Arrays.asList(ownership), list(collaboration.getOwnedElementList()));
        assertSame(collaboration, client.getNamespace().getNamespace());

        Interaction interaction = new InteractionImpl();
        Message request = new MessageImpl();
        Message reply = new MessageImpl();
        // The context is set from the interaction's side, and messages join both through
        // addMessage and through setInteraction, in that order.
        interaction.setContext(collaboration);
        interaction.addMessage(request);
        reply.setInteraction(interaction);
        request.setSender(client);
        request.setReceiver(server);
        // reply names request as predecessor, which allPredecessors returns as a one-element set.
        reply.addPredecessor(request);
        assertEquals(Arrays.asList(interaction), list(collaboration.getInteractionList()));
        assertSame(collaboration, interaction.getContext());
        assertEquals(Arrays.asList(request, reply), list(interaction.getMessageList()));
        assertSame(interaction, request.getInteraction());
        assertSame(server, request.getReceiver());
        assertEquals(Collections.singleton(request), reply.allPredecessors());

        // Removal is expected to clear request's interaction and leave reply alone in the list.
        interaction.removeMessage(request);
        assertNull(request.getInteraction());
        assertEquals(Arrays.asList(reply), list(interaction.getMessageList()));
    }
}
