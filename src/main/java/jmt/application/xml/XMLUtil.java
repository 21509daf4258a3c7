package jmt.application.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.crimson.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads XML files into a DOM and walks the DOM with a NodeHandler.
 */
public final class XMLUtil {

	/**
	 * Parses the passed file with the Crimson parser, so the nodes of the
	 * document are Crimson's tree nodes.
	 *
	 * @param file the XML file to be parsed.
	 * @return the parsed document.
	 */
	public static Document getXMLDocument(File file) throws IOException, ParserConfigurationException, SAXException {
		if (file == null) {
			throw new NullPointerException();
		}
		DocumentBuilder builder = new DocumentBuilderFactoryImpl().newDocumentBuilder();
		return builder.parse(file);
	}

	/**
	 * Hands the nodes of the document to the handler, starting at the root
	 * element. The children of a node are handed on only if the handler
	 * returned true for that node.
	 *
	 * @param document the document to be walked.
	 * @param handler the handler receiving the nodes.
	 */
	public static void processDocument(Document document, NodeHandler handler) {
		if (document == null || handler == null) {
			throw new NullPointerException();
		}
		processNode(document.getDocumentElement(), handler);
	}

	private static void processNode(Node node, NodeHandler handler) {
		if (handler.handleNode(node)) {
			NodeList children = node.getChildNodes();
			for (int index = 0; index < children.getLength(); index++) {
				processNode(children.item(index), handler);
			}
		}
	}
}
