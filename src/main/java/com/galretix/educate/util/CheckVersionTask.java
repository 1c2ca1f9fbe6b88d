package com.galretix.educate.util;

public class CheckVersionTask  {
	
}
