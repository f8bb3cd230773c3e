package com.welmero.mmi.designer;

/**
 * Defines the methods a document of the application must implement.
 * 
 */
public interface DesignerDocument {

  public boolean isModified();
  /**
   * close and save return an int status that callers compare with DesignerPanel.OPTION_YES.
   */
  public int close();
  public int save();
  public String getDocumentName();
  public void setDocumentName(String name);
  public void reset();
  public Object getContent();

}
