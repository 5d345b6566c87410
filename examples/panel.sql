-- An installed panel: link settings, access log and visitor video in the menu, manual buttons on.
INSERT OR REPLACE INTO device_set(name, value) VALUES ('MainGUICtrlUse', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('RFDoorCAM_Info', '1,56');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('Stranger_RecordUse', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('BatchSW_Info', '1,22');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('GAS_Info', '1');
INSERT OR REPLACE INTO setting(name, value) VALUES ('매뉴얼', '(사용함)');
INSERT OR REPLACE INTO setting(name, value) VALUES ('동체설정', '유선_동체_전체:사용함_외출:사용함_재택:사용함');
INSERT OR REPLACE INTO access_log(kind, serial, date) VALUES ('SMART_KEY', '0012', strftime('%s', '2024-05-01 09:30:00') * 1000);
INSERT OR REPLACE INTO access_log(kind, serial, date) VALUES ('PASSWORD', '', strftime('%s', '2024-05-02 18:05:00') * 1000);
