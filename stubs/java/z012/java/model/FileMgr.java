// Stand-in for the V3 middleware core: file work below one root folder of an app.
package z012.java.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileMgr {
	private String rootPath;

	public FileMgr(String _rootPath) {
		rootPath = new File(_rootPath).getAbsolutePath();
	}

	public String getRootPath() {
		return rootPath;
	}

	public String GetFileFullPath(String _fileName) {
		if (_fileName == null) {
			_fileName = "";
		}
		return new File(rootPath, _fileName).getAbsolutePath();
	}

	public byte[] GetFileBinary(String _fileName) throws Exception {
		File _file = new File(GetFileFullPath(_fileName));
		byte[] _data = new byte[(int) _file.length()];
		FileInputStream _in = new FileInputStream(_file);
		try {
			int _read = 0;
			while (_read < _data.length) {
				int _n = _in.read(_data, _read, _data.length - _read);
				if (_n < 0) break;
				_read += _n;
			}
		} finally {
			_in.close();
		}
		return _data;
	}

	public void WriteFileBinary(String _fileName, byte[] _data) throws Exception {
		File _file = new File(GetFileFullPath(_fileName));
		_file.getParentFile().mkdirs();
		FileOutputStream _out = new FileOutputStream(_file);
		try {
			_out.write(_data);
		} finally {
			_out.close();
		}
	}

	/** Zips the files (names below this root) into the target, each under its own name. */
	public void ZipFiles(List<String> _srcFiles, String _targetZipFile) throws Exception {
		File _target = new File(GetFileFullPath(_targetZipFile));
		_target.getParentFile().mkdirs();
		ZipOutputStream _zip = new ZipOutputStream(new FileOutputStream(_target));
		try {
			for (String _srcFile : _srcFiles) {
				_zip.putNextEntry(new ZipEntry(new File(_srcFile).getName()));
				_zip.write(GetFileBinary(_srcFile));
				_zip.closeEntry();
			}
		} finally {
			_zip.close();
		}
	}
}
