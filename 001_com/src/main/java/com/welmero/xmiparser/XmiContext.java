/*
 * Holds the mutable state shared during one XMI read: a tag stack, the resulting model, warning
 * and error lists, and two pairs of maps that record id-to-object and key-to-reference links in
 * both directions. The map methods keep each pair in step. The reset method empties everything so
 * that one instance can be reused.
 */
package com.welmero.xmiparser;

import com.welmero.umlapi.modelManagement.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class XmiContext {
    private Stack tagStack = new Stack();
    private Model model;
    private List warnings = new ArrayList();
    private List errors = new ArrayList();
    private HashMap idToObject = new HashMap();
    private HashMap objectToId = new HashMap();
    private HashMap refsByKey = new HashMap();
    private HashMap keysByRef = new HashMap();
    
    public Stack getTagStack() {
        return tagStack;
    }
    
    public Model getModel() {
        return model;
    }
    
    public void setModel(Model model) {
        this.model = model;
    }
    
    public List getWarnings() {
        return warnings;
    }
    
    public List getErrors() {
        return errors;
    }
    
    public Object getObjectById(Object id) {
        return idToObject.get(id);
    }
    
    public Object getIdByObject(Object o) {
        return objectToId.get(o);
    }
    public Object getRefByKey(Object key) {
        return refsByKey.get(key);
    }
    
    public Object getKeyByRef(Object ref) {
        return keysByRef.get(ref);
    }
    
    /**
     * Returns the live map rather than a copy, so a put made through it skips the reverse map that
     * mapIdToObject keeps in step; the same holds for the other three map getters.
     */
    public Map getIdToObjectMap() {
        return idToObject;
    }
    
    public Map getObjectToIdMap() {
        return objectToId;
    }
    
    public Map getRefsByKeyMap() {
        return refsByKey;
    }
    
    public Map getKeysByRefMap() {
        return keysByRef;
    }


    /**
     * Writes both directions at once, so getIdByObject answers for any object stored here;
     * remapping id 1 from object A to object B leaves the entry from A to 1 in the reverse map.
     */
    public void mapIdToObject(Object id, Object object) {
        idToObject.put(id, object);
        objectToId.put(object, id);
    }
                                          

    public void mapKeyToRef(Object key, Object ref) {
        refsByKey.put(key, ref);
        keysByRef.put(ref, key);
    }
                                                 

    /**
     * Also drops the model reference, so getModel returns null until setModel is called again.
     */
    public void reset() {
        tagStack.clear();
        warnings.clear();
        errors.clear();
        model = null;
        idToObject.clear();
        objectToId.clear();
        refsByKey.clear();
        keysByRef.clear();
    }
}
