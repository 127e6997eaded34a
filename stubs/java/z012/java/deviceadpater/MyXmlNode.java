// Stand-in for the V3 middleware core: one node of an XML document (DOM).
package z012.java.deviceadpater;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyXmlNode {
	private Node node;

	public MyXmlNode(Node _node) {
		node = _node;
	}

	public String getNodeName() {
		return node.getNodeName();
	}

	/** The first child element of that name, or null. */
	public MyXmlNode selectChildNode(String _name) {
		for (MyXmlNode _child : getChildrenNodes()) {
			if (_child.getNodeName().equals(_name)) {
				return _child;
			}
		}
		return null;
	}

	/** The child elements, in document order. */
	public List<MyXmlNode> getChildrenNodes() {
		List<MyXmlNode> _list = new ArrayList<MyXmlNode>();
		NodeList _children = node.getChildNodes();
		for (int i = 0; i < _children.getLength(); i++) {
			if (_children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				_list.add(new MyXmlNode(_children.item(i)));
			}
		}
		return _list;
	}

	/** The attribute's value, or null where the node has none. */
	public String getAttributeValue(String _name) {
		if (node instanceof Element && ((Element) node).hasAttribute(_name)) {
			return ((Element) node).getAttribute(_name);
		}
		return null;
	}

	public Map<String, String> getAttributes() {
		Map<String, String> _map = new LinkedHashMap<String, String>();
		NamedNodeMap _attributes = node.getAttributes();
		for (int i = 0; _attributes != null && i < _attributes.getLength(); i++) {
			_map.put(_attributes.item(i).getNodeName(), _attributes.item(i).getNodeValue());
		}
		return _map;
	}

	public String getText() {
		return node.getTextContent();
	}
}
