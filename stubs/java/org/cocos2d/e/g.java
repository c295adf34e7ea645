// Stand-in for the cocos2d engine: the sprite frame cache, with frames added one by one or read
// from a plist of frames in assets.
package org.cocos2d.e;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class g {
	private static final g instance = new g();
	private final Map<String, f> frames = new ConcurrentHashMap<String, f>();

	public static g a() {
		return instance;
	}

	public void a(f frame, String name) {
		frames.put(name, frame);
	}

	/** The frame of that name, or null. */
	public f c(String name) {
		return frames.get(name);
	}

	public void b(String name) {
		frames.remove(name);
	}

	/**
	 * Adds every frame of a plist: frames/NAME/frame "{{x,y},{w,h}}", offset and rotated, on the
	 * texture that metadata/textureFileName names (else the plist's name with .png).
	 */
	public void a(String plist) {
		Map<String, Object> root;
		try {
			InputStream in = b.b().getAssets().open(plist);
			try {
				Element dict = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getDocumentElement().getElementsByTagName("dict").item(0);
				root = dict(dict);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + plist, e);
		}
		Map<?, ?> metadata = (Map<?, ?>) root.get("metadata");
		Object file = metadata == null ? null : metadata.get("textureFileName");
		org.cocos2d.opengl.c texture = i.a().a(file != null ? (String) file : plist.replaceAll("\\.plist$", ".png"));
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) root.get("frames")).entrySet()) {
			Map<?, ?> spec = (Map<?, ?>) entry.getValue();
			float[] rect = numbers((String) spec.get("frame"));
			float[] offset = spec.get("offset") == null ? new float[2] : numbers((String) spec.get("offset"));
			a(f.a(texture, org.cocos2d.i.d.a(org.cocos2d.i.c.a(rect[0], rect[1]), new org.cocos2d.i.e(rect[2], rect[3])),
					org.cocos2d.i.c.a(offset[0], offset[1]), Boolean.TRUE.equals(spec.get("rotated"))), entry.getKey());
		}
	}

	private static float[] numbers(String text) {
		String[] parts = text.replaceAll("[{} ]", "").split(",");
		float[] values = new float[parts.length];
		for (int k = 0; k < parts.length; k++)
			values[k] = Float.parseFloat(parts[k]);
		return values;
	}

	private static Map<String, Object> dict(Element dict) {
		Map<String, Object> map = new HashMap<String, Object>();
		String key = null;
		for (Node n = dict.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			String tag = n.getNodeName();
			if (tag.equals("key"))
				key = n.getTextContent();
			else
				map.put(key, tag.equals("dict") ? dict((Element) n)
						: tag.equals("true") || tag.equals("false") ? Boolean.valueOf(tag) : n.getTextContent());
		}
		return map;
	}
}
