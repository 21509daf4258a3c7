/*
 * Callback interface that takes a DOM node and returns a boolean result.
 */
package jmt.application.xml;

import org.w3c.dom.Node;

public interface NodeHandler
{
	boolean handleNode(Node node);
}
