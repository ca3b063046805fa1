/*
 * Tree node that pairs its displayed label with a filesystem path, which the main screen reads to
 * open the file or folder a selected node stands for.
 */
package conector.selrorel.efactura.desktop.view;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileNode extends DefaultMutableTreeNode {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so getPathReal returns a non-null string unless null is passed to the setter.
	 */
	private String pathReal="";
	public String getPathReal() {
		return pathReal;
	}
	public void setPathReal(String pathReal) {
		this.pathReal = pathReal;
	}
	FileNode(Object userObject){
		super(userObject);
	}
	// Fixed folder nodes are never shown as leaves, even when empty
	public boolean isLeaf(){
		if ((userObject.toString().equalsIgnoreCase("PDF"))||(userObject.toString().equalsIgnoreCase("Pending"))
			||(userObject.toString().equalsIgnoreCase("Processed"))||(userObject.toString().equalsIgnoreCase("Signed"))
			||(userObject.toString().equalsIgnoreCase("Recovery")))
			return false;
		else
			return super.isLeaf();
	}
	

}
