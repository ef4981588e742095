/*
 * Holds one process-wide mission record built from JSON and serves its dialogue lines by stage
 * name and step number. The static slot is filled either from the Datas.mission table by mission
 * id or from a caller-supplied JSON object, and getIntance fills it lazily from the user's current
 * mission id. setNull empties the slot so the next getIntance reloads it. An optional
 * SetMissionInterface callback runs after each replacement. getDuiHua and isLastDuiHua locate
 * fields by building their names at runtime, so the field names form part of the lookup contract.
 */
package com.evdevel.gdx.core.datas;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.lang.reflect.Field;

public class MissionData {
	
	/**
	 * The shared instance; each setMissionData call swaps in a whole new object rather than
	 * editing the current one, so references taken earlier keep the old mission.
	 */
	private static MissionData missionData;
	
	private String juqing;
	private String wancheng;
	private int id;
	private String name;
	private String type;
	private String code;
	/**
	 * Dialogue fields come in pairs named stage + number + "duihua" and stage + number +
	 * "duixiang". Reflection builds these names, so renaming, renumbering or removing one fails
	 * only at runtime. The highest number per stage here (fabu 7, jieshou 2, tishi 1, tijiao 6,
	 * lingqu 4) must match the limits hard-coded in isLastDuiHua.
	 */
	private String fabu1duihua;
	private String fabu1duixiang;
	private String fabu2duihua;
	private String fabu2duixiang;
	private String fabu3duihua;
	private String fabu3duixiang;
	private String fabu4duihua;
	private String fabu4duixiang;
	private String fabu5duihua;
	private String fabu5duixiang;
	private String fabu6duihua;
	private String fabu6duixiang;
	private String fabu7duihua;
	private String fabu7duixiang;
	private String jieshou1duihua;
	private String jieshou1duixiang;
	private String jieshou2duihua;
	private String jieshou2duixiang;
	private String tishi1duihua;
	private String tishi1duixiang;
	private String tijiao1duihua;
	private String tijiao1duixiang;
	private String tijiao2duihua;
	private String tijiao2duixiang;
	private String tijiao3duihua;
	private String tijiao3duixiang;
	private String tijiao4duihua;
	private String tijiao4duixiang;
	private String tijiao5duihua;
	private String tijiao5duixiang;
	private String tijiao6duihua;
	private String tijiao6duixiang;
	private String lingqu1duihua;
	private String lingqu1duixiang;
	private String lingqu2duihua;
	private String lingqu2duixiang;
	private String lingqu3duihua;
	private String lingqu3duixiang;
	private String lingqu4duihua;
	private String lingqu4duixiang;

	private int mcoin;
	private int exp;

	/**
	 * Clears the slot; the next getIntance call rebuilds it from the user's current mission id, so
	 * call this after that id changes.
	 */
	public static void setNull(){
		missionData = null;
	}
	
	/**
	 * Lazy load with no callback. Calls made after the slot is filled return the same object until
	 * setNull or setMissionData replaces it.
	 */
	public static MissionData getIntance(){
		if(missionData == null){
			setMissionData(Singleton.getIntance().getUserData().getMission_id(), null);
		}
		return missionData;
	}
	
	public static void setMissionData(int id,SetMissionInterface setMissionInterface){
		
		// Mission ids start at 1 while the table starts at 0, and any id above 60 is capped to
		// index 59. For example, id 1 reads entry 0, while ids 60 and 75 both read entry 59.
		JSONObject obj =  Datas.mission.get(id-1<=59?id-1:59);
			
		missionData = Tools.getObjectByMap(obj, MissionData.class);
		
		// The callback runs only after the static slot has been replaced, so it can read the new
		// mission through getIntance.
		if(setMissionInterface != null){
			setMissionInterface.setMissionOver();
		}
	}
	
	/**
	 * Builds the mission straight from the given JSON, bypassing Datas.mission and its index cap.
	 */
	public static void setMissionData(JSONObject missionInfo,SetMissionInterface setMissionInterface){

		missionData = Tools.getObjectByMap(missionInfo, MissionData.class);
		
		if(setMissionInterface != null){
			setMissionInterface.setMissionOver();
		}
	}

	public String getJuqing() {
		return juqing;
	}

	public void setJuqing(String juqing) {
		this.juqing = juqing;
	}

	public String getWancheng() {
		return wancheng;
	}

	public void setWancheng(String wancheng) {
		this.wancheng = wancheng;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFabu1duihua() {
		return fabu1duihua;
	}

	public void setFabu1duihua(String fabu1duihua) {
		this.fabu1duihua = fabu1duihua;
	}

	public String getFabu1duixiang() {
		return fabu1duixiang;
	}

	public void setFabu1duixiang(String fabu1duixiang) {
		this.fabu1duixiang = fabu1duixiang;
	}

	public String getFabu2duihua() {
		return fabu2duihua;
	}

	public void setFabu2duihua(String fabu2duihua) {
		this.fabu2duihua = fabu2duihua;
	}

	public String getFabu2duixiang() {
		return fabu2duixiang;
	}

	public void setFabu2duixiang(String fabu2duixiang) {
		this.fabu2duixiang = fabu2duixiang;
	}

	public String getFabu3duihua() {
		return fabu3duihua;
	}

	public void setFabu3duihua(String fabu3duihua) {
		this.fabu3duihua = fabu3duihua;
	}

	public String getFabu3duixiang() {
		return fabu3duixiang;
	}

	public void setFabu3duixiang(String fabu3duixiang) {
		this.fabu3duixiang = fabu3duixiang;
	}

	public String getFabu4duihua() {
		return fabu4duihua;
	}

	public void setFabu4duihua(String fabu4duihua) {
		this.fabu4duihua = fabu4duihua;
	}

	public String getFabu4duixiang() {
		return fabu4duixiang;
	}

	public void setFabu4duixiang(String fabu4duixiang) {
		this.fabu4duixiang = fabu4duixiang;
	}

	public String getFabu5duihua() {
		return fabu5duihua;
	}

	public void setFabu5duihua(String fabu5duihua) {
		this.fabu5duihua = fabu5duihua;
	}

	public String getFabu5duixiang() {
		return fabu5duixiang;
	}

	public void setFabu5duixiang(String fabu5duixiang) {
		this.fabu5duixiang = fabu5duixiang;
	}

	public String getFabu6duihua() {
		return fabu6duihua;
	}

	public void setFabu6duihua(String fabu6duihua) {
		this.fabu6duihua = fabu6duihua;
	}

	public String getFabu6duixiang() {
		return fabu6duixiang;
	}

	public void setFabu6duixiang(String fabu6duixiang) {
		this.fabu6duixiang = fabu6duixiang;
	}

	public String getFabu7duihua() {
		return fabu7duihua;
	}

	public void setFabu7duihua(String fabu7duihua) {
		this.fabu7duihua = fabu7duihua;
	}

	public String getFabu7duixiang() {
		return fabu7duixiang;
	}

	public void setFabu7duixiang(String fabu7duixiang) {
		this.fabu7duixiang = fabu7duixiang;
	}

	public String getJieshou1duihua() {
		return jieshou1duihua;
	}

	public void setJieshou1duihua(String jieshou1duihua) {
		this.jieshou1duihua = jieshou1duihua;
	}

	public String getJieshou1duixiang() {
		return jieshou1duixiang;
	}

	public void setJieshou1duixiang(String jieshou1duixiang) {
		this.jieshou1duixiang = jieshou1duixiang;
	}

	public String getJieshou2duihua() {
		return jieshou2duihua;
	}

	public void setJieshou2duihua(String jieshou2duihua) {
		this.jieshou2duihua = jieshou2duihua;
	}

	public String getJieshou2duixiang() {
		return jieshou2duixiang;
	}

	public void setJieshou2duixiang(String jieshou2duixiang) {
		this.jieshou2duixiang = jieshou2duixiang;
	}

	public String getTishi1duihua() {
		return tishi1duihua;
	}

	public void setTishi1duihua(String tishi1duihua) {
		this.tishi1duihua = tishi1duihua;
	}

	public String getTishi1duixiang() {
		return tishi1duixiang;
	}

	public void setTishi1duixiang(String tishi1duixiang) {
		this.tishi1duixiang = tishi1duixiang;
	}

	public String getTijiao1duihua() {
		return tijiao1duihua;
	}

	public void setTijiao1duihua(String tijiao1duihua) {
		this.tijiao1duihua = tijiao1duihua;
	}

	public String getTijiao1duixiang() {
		return tijiao1duixiang;
	}

	public void setTijiao1duixiang(String tijiao1duixiang) {
		this.tijiao1duixiang = tijiao1duixiang;
	}

	public String getTijiao2duihua() {
		return tijiao2duihua;
	}

	public void setTijiao2duihua(String tijiao2duihua) {
		this.tijiao2duihua = tijiao2duihua;
	}

	public String getTijiao2duixiang() {
		return tijiao2duixiang;
	}

	public void setTijiao2duixiang(String tijiao2duixiang) {
		this.tijiao2duixiang = tijiao2duixiang;
	}

	public String getTijiao3duihua() {
		return tijiao3duihua;
	}

	public void setTijiao3duihua(String tijiao3duihua) {
		this.tijiao3duihua = tijiao3duihua;
	}

	public String getTijiao3duixiang() {
		return tijiao3duixiang;
	}

	public void setTijiao3duixiang(String tijiao3duixiang) {
		this.tijiao3duixiang = tijiao3duixiang;
	}

	public String getTijiao4duihua() {
		return tijiao4duihua;
	}

	public void setTijiao4duihua(String tijiao4duihua) {
		this.tijiao4duihua = tijiao4duihua;
	}

	public String getTijiao4duixiang() {
		return tijiao4duixiang;
	}

	public void setTijiao4duixiang(String tijiao4duixiang) {
		this.tijiao4duixiang = tijiao4duixiang;
	}

	public String getTijiao5duihua() {
		return tijiao5duihua;
	}

	public void setTijiao5duihua(String tijiao5duihua) {
		this.tijiao5duihua = tijiao5duihua;
	}

	public String getTijiao5duixiang() {
		return tijiao5duixiang;
	}

	public void setTijiao5duixiang(String tijiao5duixiang) {
		this.tijiao5duixiang = tijiao5duixiang;
	}

	public String getTijiao6duihua() {
		return tijiao6duihua;
	}

	public void setTijiao6duihua(String tijiao6duihua) {
		this.tijiao6duihua = tijiao6duihua;
	}

	public String getTijiao6duixiang() {
		return tijiao6duixiang;
	}

	public void setTijiao6duixiang(String tijiao6duixiang) {
		this.tijiao6duixiang = tijiao6duixiang;
	}

	public String getLingqu1duihua() {
		return lingqu1duihua;
	}

	public void setLingqu1duihua(String lingqu1duihua) {
		this.lingqu1duihua = lingqu1duihua;
	}

	public String getLingqu1duixiang() {
		return lingqu1duixiang;
	}

	public void setLingqu1duixiang(String lingqu1duixiang) {
		this.lingqu1duixiang = lingqu1duixiang;
	}

	public String getLingqu2duihua() {
		return lingqu2duihua;
	}

	public void setLingqu2duihua(String lingqu2duihua) {
		this.lingqu2duihua = lingqu2duihua;
	}

	public String getLingqu2duixiang() {
		return lingqu2duixiang;
	}

	public void setLingqu2duixiang(String lingqu2duixiang) {
		this.lingqu2duixiang = lingqu2duixiang;
	}

	public String getLingqu3duihua() {
		return lingqu3duihua;
	}

	public void setLingqu3duihua(String lingqu3duihua) {
		this.lingqu3duihua = lingqu3duihua;
	}

	public String getLingqu3duixiang() {
		return lingqu3duixiang;
	}

	public void setLingqu3duixiang(String lingqu3duixiang) {
		this.lingqu3duixiang = lingqu3duixiang;
	}

	public String getLingqu4duihua() {
		return lingqu4duihua;
	}

	public void setLingqu4duihua(String lingqu4duihua) {
		this.lingqu4duihua = lingqu4duihua;
	}

	public String getLingqu4duixiang() {
		return lingqu4duixiang;
	}

	public void setLingqu4duixiang(String lingqu4duixiang) {
		this.lingqu4duixiang = lingqu4duixiang;
	}

	public int getMcoin() {
		return mcoin;
	}

	public void setMcoin(int mcoin) {
		this.mcoin = mcoin;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	/**
	 * Notified synchronously once setMissionData has installed the new mission.
	 */
	public interface SetMissionInterface{
		public void setMissionOver();
	}
	
	/**
	 * Returns one dialogue step as a JSON object with keys "duihua" (text passed through
	 * PxsjTools.zhuanzhi), "duixiang" and "isLast". For example, ("tijiao", 3) reads tijiao3duihua
	 * and tijiao3duixiang.
	 */
	public JSONObject getDuiHua(String type,int i){
		JSONObject duihua = new JSONObject();
		// Any caught failure prints a stack trace and returns the object with only the keys added
		// before it. For an unknown stage or number, the first lookup fails and the result is
		// empty.
		try {
			Field field = getClass().getDeclaredField(type+i+"duihua");
			field.setAccessible(true);
			// The cast requires the duihua field to be a String; all declared duihua fields are.
			duihua.put("duihua", PxsjTools.zhuanzhi((String) field.get(this)));
			
			field = getClass().getDeclaredField(type+i+"duixiang");
			field.setAccessible(true);
			// The duixiang value is stored as-is, without the conversion applied to duihua.
			duihua.put("duixiang", field.get(this));
			
			// Computed only after both field lookups succeed, so a missing field never yields an
			// "isLast" key.
			duihua.put("isLast", isLastDuiHua(type, i));
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return duihua;
	}

	/**
	 * Reports whether step i is the final one of its stage. A step is final if it is the highest
	 * number the stage declares, or if the next step's duihua holds the string "N/A". Any other
	 * stage name, or a number above the stage's limit, returns false.
	 */
	public boolean isLastDuiHua(String type,int i) {

		boolean isLast = false;
		try {
			// Example: fabu step 7 is always last. Fabu step 2 is last only when fabu3duihua
			// equals "N/A".
			if(type.equals("fabu") && i==7){
				isLast = true;
			}else if(type.equals("fabu") && i<7){
				Field field = getClass().getDeclaredField(type+(i+1)+"duihua");
				field.setAccessible(true);
				// The comparison is called on the stored value, so the next step's duihua field is
				// expected to be non-null.
				if(field.get(this).equals("N/A")){
					isLast = true;
				}else{
					isLast = false;
				}
			}else if(type.equals("jieshou") && i==2){
				isLast = true;
			}else if(type.equals("jieshou") && i<2){
				Field field = getClass().getDeclaredField(type+(i+1)+"duihua");
				field.setAccessible(true);
				if(field.get(this).equals("N/A")){
					isLast = true;
				}else{
					isLast = false;
				}
			}else if(type.equals("tishi") && i==1){
				isLast = true;
			}else if(type.equals("tishi") && i<1){
				Field field = getClass().getDeclaredField(type+(i+1)+"duihua");
				field.setAccessible(true);
				if(field.get(this).equals("N/A")){
					isLast = true;
				}else{
					isLast = false;
				}
			}else if(type.equals("tijiao") && i==6){
				isLast = true;
			}else if(type.equals("tijiao") && i<6){
				Field field = getClass().getDeclaredField(type+(i+1)+"duihua");
				field.setAccessible(true);
				if(field.get(this).equals("N/A")){
					isLast = true;
				}else{
					isLast = false;
				}
			}else if(type.equals("lingqu") && i==4){
				isLast = true;
			}else if(type.equals("lingqu") && i<4){
				Field field = getClass().getDeclaredField(type+(i+1)+"duihua");
				field.setAccessible(true);
				if(field.get(this).equals("N/A")){
					isLast = true;
				}else{
					isLast = false;
				}
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Stays false when no branch matched or a reflection failure was caught.
		return isLast;
	}

	
}
