/*
 * Downloads a remote list of blocked user names, retrying up to three times, then compares the
 * given name against each entry. Returns 0 when the download worked and the name is absent, 1 when
 * every attempt failed, and 2 when the name is listed, after blocking the registry and recording
 * the name.
 */
package IP;

import Application.Model.CL_Pirates;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Licence.CL_Registry;

import Upgrade.CL_HTTPGetFile;

import java.io.File;
import java.util.ArrayList;

/**
 * FICHIER : CL_IPPirates.java
 */
public class CL_IPPirates implements CL_Constants
	{
	public static int forceTest(String _sText)
		{
		// The old list is deleted first so a failed download cannot leave a stale file to be read.
		if(new File(PATH_PIRATES).exists())
			new File(PATH_PIRATES).delete();
		
		boolean bOK = false;
		int iCount = 0;
		while(!bOK && iCount<3)
			{
			//RECUPERATION DU FICHIER PIRATE
			bOK = CL_HTTPGetFile.getFile("http://www.vendor.example/pirates/PPPIRATES.XML", PATH_PIRATES);
			iCount++;
			// The five-second pause follows every attempt, including a successful one.
			try{Thread.sleep(5000);}catch(InterruptedException ie){}
			}

		if(!bOK)
			{
			if(new File(PATH_PIRATES).exists())
				new File(PATH_PIRATES).delete();
			
			return 1;
			}
		
		ArrayList<CL_BeanPirate> alPirates = CL_Pirates.selectAll();
		for(int i=0;i<alPirates.size();i++)
			if(alPirates.get(i).getUser().equals(_sText))
				{
				//LE PIRATE
				CL_Registry.block();
				
				//INSERE LE PIRATE
				CL_IP.insertIP(_sText, "PIRATE");
				
				bOK = false;
				}
				
		if(bOK)
			{
			CL_Registry.resetPirate();
			return 0;
			}
		
		CL_Registry.block();
		return 2;
		}
	}
