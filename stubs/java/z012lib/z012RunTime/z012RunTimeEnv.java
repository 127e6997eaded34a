package z012lib.z012RunTime;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the script runtime host's environment: its roots and its run-time log, which
 * writes errors to error.log in the log root.
 */
public class z012RunTimeEnv {
	public static final z012RunTimeEnv Instance = new z012RunTimeEnv();

	public String SrcRootPath;
	public String DataRootPath;
	public String LogRootPath;
	public int ScreenWidth;
	public int ScreenHeight;
	public boolean WriteDebugLog = true;
	public boolean WriteInfoLog = true;

	private final RunTimeLog runTimeLog = new RunTimeLog();

	public RunTimeLog getRunTimeLog() {
		return runTimeLog;
	}

	public class RunTimeLog {
		public synchronized void WriteErrorLog(String message, Exception ex) {
			if (LogRootPath == null) {
				System.err.println(message);
				ex.printStackTrace();
				return;
			}
			try {
				PrintWriter _writer = new PrintWriter(new FileWriter(LogRootPath + "/error.log", true));
				try {
					_writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
					ex.printStackTrace(_writer);
				} finally {
					_writer.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
