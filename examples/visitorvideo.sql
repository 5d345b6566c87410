-- Door camera 57 with recording in use and remote call off: 방문자영상 (4041) is VisitorVideoScreen.
-- Start on it with -Dextras=MENU_START_ID=4041 and add videos with steps video:NAME[:BYTES].
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,57');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('Stranger_RecordUse', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RemoteCall_Use', '0');
INSERT OR REPLACE INTO setting(name, value) VALUES ('매뉴얼', '(사용함)');
