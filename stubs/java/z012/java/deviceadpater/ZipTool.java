// Stand-in for the V3 middleware core: unpacks a zip file into a folder (java.util.zip); an entry
// that points outside the folder fails it.
package z012.java.deviceadpater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipTool {
	public static void readByApacheZipFile(File _zipFile, String _targetDirectory) throws Exception {
		File _base = new File(_targetDirectory);
		String _basePath = _base.getCanonicalPath() + File.separator;
		ZipFile _zip = new ZipFile(_zipFile);
		try {
			Enumeration<? extends ZipEntry> _entries = _zip.entries();
			while (_entries.hasMoreElements()) {
				ZipEntry _entry = _entries.nextElement();
				File _file = new File(_base, _entry.getName());
				if (!_file.getCanonicalPath().startsWith(_basePath)) throw new Exception("zip entry outside the folder: " + _entry.getName());
				if (_entry.isDirectory()) {
					_file.mkdirs();
					continue;
				}
				_file.getParentFile().mkdirs();
				InputStream _in = _zip.getInputStream(_entry);
				FileOutputStream _out = new FileOutputStream(_file);
				byte[] _buffer = new byte[4096];
				int _count;
				while ((_count = _in.read(_buffer)) > 0) {
					_out.write(_buffer, 0, _count);
				}
				_out.close();
				_in.close();
			}
		} finally {
			_zip.close();
		}
	}
}
