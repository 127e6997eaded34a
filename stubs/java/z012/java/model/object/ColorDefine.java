// Stand-in for the V3 middleware core: a colour read from text ("#RRGGBB", "#AARRGGBB" or "r,g,b[,a]").
package z012.java.model.object;

import android.graphics.Color;

public class ColorDefine {
	private int colorValue;

	public ColorDefine(String _text) {
		String _value = _text.trim();
		if (_value.startsWith("#")) {
			colorValue = Color.parseColor(_value);
		} else {
			String[] _parts = _value.split(",");
			int _alpha = _parts.length > 3 ? Integer.parseInt(_parts[3].trim()) : 255;
			colorValue = Color.argb(_alpha, Integer.parseInt(_parts[0].trim()), Integer.parseInt(_parts[1].trim()),
					Integer.parseInt(_parts[2].trim()));
		}
	}

	public int getColorValue() {
		return colorValue;
	}
}
