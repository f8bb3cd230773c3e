package com.welmero.xmiparser;

/**
 * resolve returns true when finished; false keeps the resolver pending for another pass.
 */
public interface Resolver {
    /**
     *  Resolvers connect XMI elements among themselves, or connect
     *  XMI elements to model elements.
     */
    public boolean resolve(XmiContext context);
}
