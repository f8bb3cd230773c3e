/*
 * Declares a partition that belongs to one activity graph and groups model elements it can add,
 * remove and enumerate.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

public interface Partition
    extends ModelElement
{
    void setActivityGraph(ActivityGraph activityGraph);
    ActivityGraph getActivityGraph();
    void addContents(ModelElement contents);
    void removeContents(ModelElement contents);
    Enumeration getContentsList();
}
