/*
 * Compresses the files listed in SrcFiles into TargetZipFile through the current app's data
 * manager. The result is an empty string on success or the caught exception, which is also logged.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.util.Vector;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

public class LocalFileCompressFile implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		
		InvokeParas Paras=((UIMessageObject)paras).getInvokeParas();
		
		try
		{
			String _srcFiles=Paras.GetParamByName("SrcFiles");
			if(_srcFiles==null) _srcFiles="";
			String _targetZipFile=Paras.GetParamByName("TargetZipFile");
			// A missing target becomes "" and is passed to ZipFiles unchanged.
			if(_targetZipFile==null) _targetZipFile="";
			Vector<String> _listSrcFiles=new Vector<String>();
			// Entries are separated by newlines and empty ones are dropped, e.g.
			// "a.txt\n\nb.txt\n" gives the two entries a.txt and b.txt.
			String[] _srcFileArray=_srcFiles.split("\n");
			for(int i=0;i<_srcFileArray.length;i++)
			{
				String _srcFile=_srcFileArray[i];
				if(_srcFile!=null && _srcFile.length()>0)
				{
					_listSrcFiles.add(_srcFile);
				}
			}
			SysEnvironment.Instance().getCurrentApp().getTDataMgr().ZipFiles(_listSrcFiles, _targetZipFile);
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(Paras,"" ));
		} catch(Exception _err){
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(Paras, _err ));
		}
	}

}
