package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
 *
 * This represents the invocation of an action. Its only purpose is to have
 * one and only one invokingInstance, and to have a correcpondig context
 * associated with it.
 *
 * Attributes:
 *
 * Association:
 *  instance [0..1]: Instance
 *      The instance that invokes the ActionInstance
 */
public interface ActionInstance extends NeptuneUMLInterface
{
    /**
     * Setting the instance also registers this action instance with it, as ActionInstanceImpl
     * does.
     */
    public void setInstance(Instance instance);
    public Instance getInstance();
}
