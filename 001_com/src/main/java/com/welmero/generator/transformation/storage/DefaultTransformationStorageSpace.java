package com.welmero.generator.transformation.storage;

import com.welmero.generator.transformation.Transformable;
import com.welmero.storage.StorageSpace;

import java.util.Vector;

/**
 * This class store the attributes of the StorageSpace, which manage all the 
 * Transformations in a tranformation. The transformations in a TransformationStorageSpace,
 * can be inserted, moved, removed, ect. 
 *
 * 
 */
public class DefaultTransformationStorageSpace extends StorageSpace implements TransformationStorageSpace {
    /**
     * With this constructor the description is null.
     */
    public DefaultTransformationStorageSpace(String name){
        this(name,null);
    }

    public DefaultTransformationStorageSpace(String name, String description){
        super(name,description);
    }
    /**
     * StorageSpace instance method, add a Transformable instance into this TransformationStorageSpace
     */
    public void insertTransformation(Transformable trans){
        super.put(trans);
    }
    /**
     * remove a transformation from the TransformationStorageSpace
     */
    public void removeTransformation(Transformable trans){
        super.remove(trans);
    }

    /**
     * move the transformation
     */
    public void moveTransformation(Transformable trans){
        super.replace(trans);
    }

    /**
     * get a transformation from the TransformationStorageSpace
     */
    public Transformable getTransformation(String name){
        // Every stored item must be a Transformable, or this cast throws ClassCastException.
        return (Transformable)super.get(name);
    }

    /**
     * get the whole tranformations from this TransformationStoraceSpace
     */
    public Vector getTransformations(){
        return super.getItems();
    }
    
    /**
     * get all the transformations from the storage space with or 
     * without meta-model arguments
     */
    public Vector getTransformationsWithMetaParam(boolean metaModelParam){
        // Passes null as the expected arguments, so acceptsArguments must handle a null list.
        return getTransformationsWithParams(null, metaModelParam);
    }

    /**
     * returns a collection of all the Transformation instances of this TransformationStorageSpace,
     * depending on whether they have a meta-model parameter and some other parameters
     */
    public Vector getTransformationsWithParams(Vector theExpectedArguments, boolean metaModelParam){
        int i = 0;
        // Filters in place: rejected entries are removed from the Vector that getItems returned.
        // This relies on that Vector being separate from the stored entries.
        Vector theEntries = super.getItems();
        while (i<theEntries.size()){
            // i advances only when an entry is kept, because removeElementAt shifts the later
            // entries left. For [a,b,c] with b rejected: at i=1, b is removed, c moves to index 1
            // and is checked next.
            if (!((Transformable)theEntries.get(i)).acceptsArguments(theExpectedArguments, metaModelParam))
                theEntries.removeElementAt(i);
            else
                 i++;    
        }
       return theEntries;
    }

}
