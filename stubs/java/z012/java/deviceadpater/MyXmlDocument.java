// Stand-in for the V3 middleware core: an XML document read from text (DOM).
package z012.java.deviceadpater;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class MyXmlDocument {
	private Document document;

	public void LoadXml(String _xml) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(_xml)));
	}

	/** The document itself: its child is the root element. */
	public MyXmlNode getRootNode() {
		return new MyXmlNode(document);
	}
}
