/*
 * Shows one book page as a full-size image and turns taps on text regions into playback requests
 * on the hosting ReaderActivity. newInstance stores the page number in the arguments, and onCreate
 * reads it. onCreateView then loads that page's bitmap from the reader's cache. A touch that goes
 * down and up inside the same region of this page's reader.trackInfos entry calls requestPlay with
 * that region's index, and every release calls onDialogDismissed. The bitmap is recycled when the
 * view is rebuilt or destroyed.
 */
package com.mivibex.bookreader;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PageFragment extends Fragment{  
   int page;       
   ReaderActivity reader;
   TextSegment[] regions=null;
   int pressedRegion=-1;

    public static PageFragment newInstance(int page){
        Bundle args = new Bundle();
		PageFragment frag = new PageFragment();
		args.putInt("page", page);
		frag.setArguments(args);
		return frag;
    }
	
	/**
	 * Returns the first region whose bounds strictly contain the point, else -1; a point on an
	 * edge matches none. With left 100 and right 200, x 150 hits and x 100 misses.
	 */
	int findRegionAt(float x,float y){
		 for (int i=0;i<regions.length;i++){
			 if((x>regions[i].left && x<regions[i].right)  &&(y>regions[i].top && y<regions[i].bottom ))return i;
		 }
		 return -1;
	  }	
  @Override  
  public void onCreate(final Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  

        page = getArguments().getInt("page");                   
		reader=(ReaderActivity)getActivity();
  }  

  Bitmap pageBitmap=null;
  @Override  
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,  
    final Bundle savedInstanceState) {
	  
    if(pageBitmap!=null){
        pageBitmap.recycle();
        pageBitmap=null;
    }
    pageBitmap=reader.getBookCache().getPageImage(page);

    ImageView image=new ImageView(getActivity());

    image.setImageBitmap(pageBitmap);

    image.setScaleType(ImageView.ScaleType.FIT_XY);
    
    RelativeLayout panel=new RelativeLayout(getActivity());  
	  panel.setClickable(true);
	  panel.setOnTouchListener(new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {

			// Pages are numbered from 1, so page 1 reads trackInfos[0]; the regions are fetched
			// again on every touch event.
			regions=reader.trackInfos[page-1];
			switch(motionEvent.getAction())
			{
				case MotionEvent.ACTION_DOWN: {
					if(regions!=null)pressedRegion=findRegionAt(motionEvent.getX(), motionEvent.getY());
					break;
				}
				case MotionEvent.ACTION_UP:{
					if(regions!=null){
						if(pressedRegion>=0 &&
								pressedRegion==findRegionAt(motionEvent.getX(), motionEvent.getY())){
							reader.requestPlay(pressedRegion);
						}
					}
					reader.onDialogDismissed();
					break;
				}
			 }
			// Returning false leaves the event unconsumed, so the clickable panel's own touch
			// handling still runs.
			return false;
		}	  
	  });
    View highlightView=new View(getActivity());  
      highlightView.setVisibility(View.GONE);
      highlightView.setBackgroundResource(ResourceIds.click_rect);
      highlightView.setId(ViewIds.click_rect); 
    
    panel.addView(image,-1,-1);  
    panel.addView(highlightView);  
    
    return panel;  
  } 
  @Override  
  public void onDestroyView() {  
			super.onDestroyView();  
		 if(pageBitmap!=null){
				pageBitmap.recycle();
				pageBitmap=null;
		 }
	} 
 
}
