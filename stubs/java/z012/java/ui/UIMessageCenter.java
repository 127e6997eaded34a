// Stand-in for the V3 middleware core: UI events by name, their handlers, and the objects offered
// to an event (such as activity-result listeners).
package z012.java.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIMessageCenter {
	private static UIMessageCenter mInstance = new UIMessageCenter();

	public static UIMessageCenter Instance() {
		return mInstance;
	}

	private Map<String, List<IMessageEvent>> events = new HashMap<String, List<IMessageEvent>>();
	private Map<String, List<Object>> objects = new HashMap<String, List<Object>>();

	public synchronized void SubscibeEvent(String _eventName, IMessageEvent _event) {
		if (!events.containsKey(_eventName)) {
			events.put(_eventName, new ArrayList<IMessageEvent>());
		}
		events.get(_eventName).add(_event);
	}

	/** Runs the event's handlers; an event that nothing handles is an error. */
	public void FireEvent(String _eventName, Object _sender, Object _paras) throws Exception {
		List<IMessageEvent> _handlers;
		synchronized (this) {
			_handlers = events.get(_eventName);
		}
		if (_handlers == null || _handlers.isEmpty()) {
			throw new Exception("no handler for " + _eventName);
		}
		for (IMessageEvent _handler : new ArrayList<IMessageEvent>(_handlers)) {
			_handler.HandleUIMessageEvent(_sender, _paras);
		}
	}

	/** Offers an object to the event, for those who ask for that event's objects. */
	public synchronized void FireObject(String _eventName, Object _object) {
		if (!objects.containsKey(_eventName)) {
			objects.put(_eventName, new ArrayList<Object>());
		}
		objects.get(_eventName).add(_object);
	}

	public synchronized List<Object> GetObjects(String _eventName) {
		List<Object> _list = objects.get(_eventName);
		return _list == null ? new ArrayList<Object>() : new ArrayList<Object>(_list);
	}

	/** Drops the objects offered to the events, as the view that used them is gone. */
	public synchronized void ClearView() {
		objects.clear();
	}
}
