/*
 * Sends PostPara as a form-encoded POST body to Url and returns the response text through
 * UIViewMgr.AddFinishedResult. Any exception along the way becomes an error result instead, and
 * the finally block disconnects the connection in both cases.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

public class ConnectionWebPost implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {

		InvokeParas _paras=((UIMessageObject)paras).getInvokeParas();
		
		HttpURLConnection conn  = null;
		InputStream is = null;
		boolean streamOpened = false;//输入流是否已打开

		try {
			String _url=((UIMessageObject)paras).GetValue("Url");
			String _postPara=((UIMessageObject)paras).GetValue("PostPara");//传递的数据部分
			String _encodingStr =((UIMessageObject)paras).GetValue("Encoding");//编码参数
			// A missing PostPara sends an empty body; the body is always UTF-8, while Encoding
			// only affects how the response is decoded.
			if(_postPara==null)_postPara ="";
			//转换内容变成UTF8字节码
			byte[] _postBytes=_postPara.getBytes("UTF8");
			
			
			URL url = new URL(_url);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			// The body must be written and the stream closed before getResponseCode, which
			// completes the request.
			OutputStream outputStream  = conn.getOutputStream();

			outputStream.write(_postBytes);

			outputStream.flush();
			outputStream.close();

			// 判断返回值,是否访问正确
			int responseCode = conn.getResponseCode();
			
			// A non-200 code is only printed; for 4xx and 5xx codes getInputStream below throws,
			// so the catch posts an error result.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				System.out.println("Connect failed when POST result to server!");
			}

			
			//返回值
			//拆分返回数据，
			StringBuffer buffer = new StringBuffer();
			
			// Without an Encoding value the response is decoded with the "utf8" charset name.
			if(_encodingStr ==null) _encodingStr ="utf8";
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), _encodingStr));
			String temp;
			// Each line gets a "\n" appended, so a non-empty response always ends with a newline
			// and an empty one yields "".
			while ((temp = br.readLine()) != null) {
				buffer.append(temp);
				buffer.append("\n");
			}
			
			String ret = buffer.toString();
			//发送数据
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras, ret ));
		}
		catch(Exception _err)
		{
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras, _err ));
		} finally {
			// 在这统一关闭流对象和连接对象
			try {
				if (streamOpened) {
					is.close();
				}
				// Disconnecting here releases the connection on both the success and the error
				// path.
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException ioException) {

				MyLog.Instance().WriteErrorLog(ioException);
			}
		}

		
		
	}

}
