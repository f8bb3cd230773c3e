/*
 * Limits tree selection to nodes whose user object is a TreeNodeInfo wrapping a ModelElement, and
 * each path's last node is cast down that chain before the check. The single-path calls drop a
 * path that does not match, while the array calls reject the whole batch if any path fails.
 */
package com.welmero.mmi.components.tree;

import com.welmero.umlapi.foundation.core.ModelElement;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class ModelSelectionModel extends DefaultTreeSelectionModel{

    public void addSelectionPath(TreePath element){
        Object user = ((TreeNodeInfo)((DefaultMutableTreeNode)element.getLastPathComponent()).getUserObject()).getItem().getObject();
        if( user instanceof ModelElement)
            super.addSelectionPath(element);
    }

    public void addSelectionPaths(TreePath elements[]){
        // One non-ModelElement path returns without selecting anything, and an empty array goes
        // straight to the superclass.
        for(int i=0;i<elements.length;i++ ){
            Object user = ((TreeNodeInfo)((DefaultMutableTreeNode)elements[i].getLastPathComponent()).getUserObject()).getItem().getObject();
            if(!(user instanceof ModelElement))
                return;
        }
        super.addSelectionPaths(elements);
    }

    public void setSelectionPath(TreePath element){
        // Only this method swallows a ClassCastException, so a node with another user object type
        // is ignored here but throws from the other three methods.
        try{
            Object user = ((TreeNodeInfo)((DefaultMutableTreeNode)element.getLastPathComponent()).getUserObject()).getItem().getObject();
            if( user instanceof ModelElement)
                super.setSelectionPath(element);
        }
        catch(ClassCastException ex){

        }
    }

    public void setSelectionPaths(TreePath elements[]){
        for(int i=0;i<elements.length;i++ ){
            Object user = ((TreeNodeInfo)((DefaultMutableTreeNode)elements[i].getLastPathComponent()).getUserObject()).getItem().getObject();
            if(!(user instanceof ModelElement))
                return;
        }
        super.setSelectionPaths(elements);
    }

}
