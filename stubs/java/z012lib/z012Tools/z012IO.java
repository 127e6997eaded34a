package z012lib.z012Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the script runtime host's file tools: real file work.
 */
public class z012IO {
	public static final z012IO Instance = new z012IO();

	public boolean ExistDirectory(String path) {
		return new File(path).isDirectory();
	}

	public void CreateDirectory(String path) throws IOException {
		File _dir = new File(path);
		if (!_dir.isDirectory() && !_dir.mkdirs()) {
			throw new IOException("cannot create " + path);
		}
	}

	public void DeleteDirectory(String path) {
		delete(new File(path));
	}

	private void delete(File file) {
		File[] _children = file.listFiles();
		if (_children != null) {
			for (File _child : _children) {
				delete(_child);
			}
		}
		file.delete();
	}

	public String GetUTF8String(byte[] content) {
		return new String(content, StandardCharsets.UTF_8);
	}

	public byte[] ReadAllBytes(String path) throws IOException {
		RandomAccessFile _file = new RandomAccessFile(path, "r");
		try {
			byte[] _content = new byte[(int) _file.length()];
			_file.readFully(_content);
			return _content;
		} finally {
			_file.close();
		}
	}

	public void WriteAllBytes(String path, byte[] content) throws IOException {
		File _parent = new File(path).getParentFile();
		if (_parent != null) {
			CreateDirectory(_parent.getPath());
		}
		FileOutputStream _out = new FileOutputStream(path);
		try {
			_out.write(content);
		} finally {
			_out.close();
		}
	}
}
