-- Linked devices (4021, 4022, popup 4100): installer settings giving every row, and the light
-- controllers for the welcome-light tiles. Run with -Dwallpad.model=31100.
INSERT OR REPLACE INTO device_set(name, value) VALUES ('MainGUICtrlUse', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('BatchSW_Info', '1,26');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('GAS_Info', '1');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('Elevator_Info', '52');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('Ventil_Info', '1,0');
INSERT OR REPLACE INTO device_set(name, value) VALUES ('DistributionPannelType_Info', '1');
INSERT OR REPLACE INTO device(name, value) VALUES ('heating_kind', '1');
INSERT OR REPLACE INTO device(name, value) VALUES ('livingroom_lights', '1,2');
INSERT OR REPLACE INTO device(name, value) VALUES ('energy_meter_lights', '2');
INSERT OR REPLACE INTO status(name, value) VALUES ('WelcomeLight_Selected', '1/0/0');
