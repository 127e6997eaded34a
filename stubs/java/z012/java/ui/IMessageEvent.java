// Stand-in for the V3 middleware core: a handler of a UIMessageCenter event.
package z012.java.ui;

public interface IMessageEvent {
	void HandleUIMessageEvent(Object sender, Object paras);
}
